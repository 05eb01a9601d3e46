/*
 * Binds document items to item_info_list rows, putting the goods name, specification, manufacturer
 * and serial number into four text views through one chain of the holder's setText calls.
 */
package info;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.min_bean.InfoBean;

import java.util.List;

/** The goods documents list: goods name, specification, manufacturer and serial number. */
public class InfoListAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {

    public InfoListAdapter(List<InfoBean> data) {
        super(R.layout.item_info_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        helper.setText(R.id.info_item_name, item.goods_name)
                .setText(R.id.info_item_spec, item.specification)
                .setText(R.id.info_item_factory, item.manufacturer)
                .setText(R.id.info_item_serial, item.serial_number);
    }
}
