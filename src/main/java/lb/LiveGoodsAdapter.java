/*
 * Binds a live room's goods rows: picture, sequence, name, specification, price, stock, and a buy
 * button whose text follows the basket status. Taps on the button go to the adapter's child click
 * listener.
 */
package lb;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.live_bean.VideoPShopBean;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.PriceFormatter;

import java.util.List;

/** The rows of a live room's goods list; the buy button reports a child click. */
public class LiveGoodsAdapter extends BaseQuickAdapter<VideoPShopBean, BaseViewHolder> {

    public LiveGoodsAdapter(List<VideoPShopBean> data) {
        super(R.layout.item_live_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoPShopBean item) {
        ImageLoader.load(helper.getView(R.id.live_goods_image), item.thumbnail);
        helper.setText(R.id.live_goods_sequence, item.sequence);
        helper.setText(R.id.live_goods_name, item.name);
        helper.setText(R.id.live_goods_spec, item.specification);
        // The price shows only when is_show_price is 1; otherwise the text is set empty, so a
        // recycled row never keeps an earlier price.
        helper.setText(R.id.live_goods_price, item.is_show_price == 1 ? PriceFormatter.formatMoney(item.price) : "");
        helper.setText(R.id.live_goods_stock, "库存:" + item.quantity);
        TextView buy = helper.getView(R.id.live_goods_buy);
        // A cartBasketStatus of 1 reads 已抢购, 2 reads 已抢光, and any other value reads 抢购.
        buy.setText(item.cartBasketStatus == 1 ? "已抢购" : item.cartBasketStatus == 2 ? "已抢光" : "抢购");
        helper.addOnClickListener(R.id.live_goods_buy);
    }
}
