/*
 * Shows the search options as a list. Each row shows its item's name, and isCheck chooses between
 * a highlighted and a plain text background.
 */
package app.adapter.diy;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.base.DiySearchItem;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class DiySearchAdapter extends BaseQuickAdapter<DiySearchItem, BaseViewHolder> {
    public DiySearchAdapter(List<DiySearchItem> data) {
        super(R.layout.re_diy_search, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiySearchItem data) {
        // Only the row at layout position 0 gets a different re_top setting. Positions shift when
        // items are inserted or removed, so rows must be rebound before the first-row check is
        // correct again.
        holder.setGone(R.id.re_top,holder.getLayoutPosition()==0);
        holder.setText(R.id.re_diyt_txt,data.name);
        // Both branches set a background, so a recycled row never keeps the previous item's
        // highlight.
        if (data.isCheck){
            holder.setBackgroundRes(R.id.re_diyt_txt,R.drawable.icon_radius_c1_100dp);
        }else {
            holder.setBackgroundRes(R.id.re_diyt_txt,R.drawable.icon_zone_search_100dp_no);
        }
    }
}
