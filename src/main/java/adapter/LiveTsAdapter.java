/*
 * Binds each complaint or suggestion to one item_live_ts row, putting its type text, creation time
 * and remark into three TextViews by id.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.live_bean.LiveTsBean;

import java.util.List;

/** The rows of the complaints-and-suggestions list. */
public class LiveTsAdapter extends BaseQuickAdapter<LiveTsBean, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data. Rows are bound only as BaseQuickAdapter asks for
     * them.
     */
    public LiveTsAdapter(List<LiveTsBean> data) {
        super(R.layout.item_live_ts, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTsBean item) {
        helper.setText(R.id.live_ts_type, item.type_string);
        helper.setText(R.id.live_ts_time, item.create_time);
        helper.setText(R.id.live_ts_remark, item.remark);
    }
}
