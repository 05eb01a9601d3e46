/*
 * Writes a goods price into a price TextView and, when one is given, into an original-price
 * TextView, depending on UserStore login state. When logged out, the price reads 登录可见 and the
 * original price is hidden. When logged in, it uses the selling and retail prices, with no
 * promotion handling.
 */
package com.ralvotro.tsx.tools.item;

import android.view.View;
import android.widget.TextView;

import user.UserStore;
import com.ralvotro.tsx.bean.goods.Goods;
import com.ralvotro.tsx.tools.PriceFormatter;

/**
 * 商品价格显示工具类
 */
public class GoodsPriceBinder {

    /**
     * 绑定价格显示（未登录时显示"登录可见"）
     *
     * @param goods       商品数据
     * @param priceView   现价显示控件
     * @param listPriceView 原价显示控件（可为 null）
     */
    public static void bindPrice(Goods goods, TextView priceView, TextView listPriceView) {
        if (UserStore.isLoggedIn()) {
            double showPrice = 0;
            double listPrice = 0;
            try {
                // If parsing throws, the retail read below is skipped too, leaving both prices at
                // 0 so the original price stays hidden.
                showPrice = Double.parseDouble(goods.getSellingPrice());
                listPrice = goods.getRetailPrice();
            } catch (Exception ignored) {
            }

            if (goods.isPriceEnable()) {
                priceView.setText(PriceFormatter.formatUnitPrice(showPrice, goods.getUnit()));
            } else {
                priceView.setText("审核中");
            }

            // 原价显示
            if (listPriceView != null) {
                // Same 0.009 floor and strictly-greater rule as bindGoodsDetail, so selling 10
                // with retail 12 shows a struck 12.
                if (goods.isPriceEnable() && showPrice > 0.009 && listPrice > showPrice) {
                    listPriceView.setText(PriceFormatter.formatMoney(listPrice));
                    // ORs the strike flag into the current paint flags, keeping the flags already
                    // set.
                    listPriceView.getPaint().setFlags(listPriceView.getPaint().getFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
                    listPriceView.setVisibility(View.VISIBLE);
                } else {
                    listPriceView.setVisibility(View.GONE);
                }
            }
        } else {
            priceView.setText("登录可见");
            if (listPriceView != null) {
                listPriceView.setVisibility(View.GONE);
            }
        }
    }
}
