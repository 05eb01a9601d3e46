package app.adapter.diy;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.goods.Goods;
import com.ralvotro.tsx.tools.item.GoodsItemBinder;

import java.util.List;

import o2.c_2;
import o2.b_2;

/**
 * Row content comes entirely from GoodsItemBinder, so layout changes for a goods row belong there,
 * not here.
 */
public class DiyGoodsAdapter extends b_2<Goods, c_2> {
    public DiyGoodsAdapter(List<Goods> data) {
        super(R.layout.re_diy_item, data);
    }

    @Override
    protected void r(c_2 holder, Goods data) {
        GoodsItemBinder.bindGoodsItem(holder,data);
    }
}
