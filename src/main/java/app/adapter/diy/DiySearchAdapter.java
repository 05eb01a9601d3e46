package app.adapter.diy;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.base.DiySearchItem;

import java.util.List;

import o2.c_2;
import o2.b_2;

public class DiySearchAdapter extends b_2<DiySearchItem, c_2> {
    public DiySearchAdapter(List<DiySearchItem> data) {
        super(R.layout.re_diy_search, data);
    }

    @Override
    protected void r(c_2 holder, DiySearchItem data) {
        // Only the row at layout position 0 passes true for re_top, so the first row alone
        // differs.
        holder.j(R.id.re_top,holder.getLayoutPosition()==0);
        holder.l(R.id.re_diyt_txt,data.name);
        // Every bind picks one of the two drawables, so a recycled row never keeps the previous
        // row's state.
        if (data.isCheck){
            holder.i(R.id.re_diyt_txt,R.drawable.icon_radius_c1_100dp);
        }else {
            holder.i(R.id.re_diyt_txt,R.drawable.icon_zone_search_100dp_no);
        }
    }
}
