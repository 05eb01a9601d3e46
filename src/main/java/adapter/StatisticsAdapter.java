/*
 * Binds one salesman's statistics to an item_ywy_row row, with the name as title, the buyer count
 * on the left and the sales amount on the right.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.ywy.StaBean;

import java.util.List;

/** Rows of the salesman statistics: name, buyers and sales. */
public class StatisticsAdapter extends BaseQuickAdapter<StaBean, BaseViewHolder> {

    public StatisticsAdapter(List<StaBean> data) {
        super(R.layout.item_ywy_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaBean item) {
        helper.setText(R.id.ywy_row_title, item.name);
        // Each label is a fixed prefix joined with the field's default string form, with no number
        // formatting. For example, 12 buyers shows as the prefix followed by 12.
        helper.setText(R.id.ywy_row_left, "购买人数: " + item.buyer_count);
        helper.setText(R.id.ywy_row_right, "销售额: ¥" + item.sale_amount);
    }
}
