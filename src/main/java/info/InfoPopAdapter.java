/*
 * Binds each file of a batch to one item_info_pop row, whose only text is the file's name; the
 * list given to the constructor becomes the adapter's data.
 */
package info;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.min_bean.InfoPopBean;

import java.util.List;

/** The files of one batch, by name. */
public class InfoPopAdapter extends BaseQuickAdapter<InfoPopBean, BaseViewHolder> {

    public InfoPopAdapter(List<InfoPopBean> data) {
        super(R.layout.item_info_pop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoPopBean item) {
        helper.setText(R.id.info_pop_name, item.name);
    }
}
