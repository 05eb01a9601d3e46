/*
 * Shows a list of Goods in re_diy_item rows. GoodsItemBinder.bindGoodsItem fills every row, so
 * changes to row content belong in that binder rather than here.
 */
package app.adapter.diy;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.goods.Goods;
import com.ralvotro.tsx.tools.item.GoodsItemBinder;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class DiyGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public DiyGoodsAdapter(List<Goods> data) {
        super(R.layout.re_diy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods data) {
        GoodsItemBinder.bindGoodsItem(holder,data);
    }
}
