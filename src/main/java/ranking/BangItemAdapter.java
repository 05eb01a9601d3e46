/*
 * Binds ranking cells of two kinds in one layout: item type 1 shows only the title view, and every
 * other type shows the salesman row with rank, name and amount.
 */
package ranking;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.ywy.YwyHomeBangBean;

import java.util.List;

/** The ranking grid's cells: a section title (type 1) or a salesman with rank, name and sales (type 2). */
public class BangItemAdapter extends BaseQuickAdapter<YwyHomeBangBean, BaseViewHolder> {

    public BangItemAdapter(List<YwyHomeBangBean> data) {
        super(R.layout.item_ywy_bang, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YwyHomeBangBean item) {
        boolean title = item.type == 1;
        // Both views get a visibility on every bind, so a recycled cell never keeps the other
        // kind's view showing.
        helper.getView(R.id.bang_title).setVisibility(title ? View.VISIBLE : View.GONE);
        helper.getView(R.id.bang_item).setVisibility(title ? View.GONE : View.VISIBLE);
        if (title) {
            helper.setText(R.id.bang_title, item.title);
        } else {
            // For example, rank 3 and amount 1200 read "NO.3" and "¥1200".
            helper.setText(R.id.bang_rank, "NO." + item.item.rank);
            helper.setText(R.id.bang_name, item.item.name);
            helper.setText(R.id.bang_amount, "¥" + item.item.amount);
        }
    }
}
