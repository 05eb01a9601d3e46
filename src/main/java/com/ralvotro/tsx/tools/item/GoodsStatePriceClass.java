/*
 * Three overloads of state_show_price write a sale price and an optional crossed-out price into
 * two TextViews, for home goods, sale-list entries and Goods beans. Each first checks login
 * through MyApp: when logged out it clears the price and hides the crossed-out view. When logged
 * in it parses both prices, shows the sale price only if prices are enabled, and shows the
 * crossed-out price only if it exceeds a sale price above 0.009. listPriceView may be null, in
 * which case only the sale price is written.
 */
package com.ralvotro.tsx.tools.item;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.bean.goods.Goods;
import com.ralvotro.tsx.bean.home_bean.HomeXGoods;
import com.ralvotro.tsx.bean.home_bean.SaleList;
import com.ralvotro.tsx.tools.PriceFormatUtils;

/**
 * 根据 状态 显示价格
 */

public class GoodsStatePriceClass {

    //简单的实现价格信息
    public static void state_show_price(HomeXGoods item, TextView priceView, TextView listPriceView) {
        if (MyApp.getInstance().isLogin()) {//登录显示
            //状态更新
            double price = 0;
            double price_y = 0;
            // Both parses share one try: if the sale price fails, price_y is never parsed and
            // stays 0; if only the crossed price fails, price keeps its value. For example, "9.9"
            // and "abc" give 9.9 and 0, so the crossed-out view hides.
            try {
                price = Double.parseDouble(item.price);//售价
                price_y = Double.parseDouble(item.crossed_price);//原价
            } catch (Exception e) {
            }
            if (item.priceEnable) {//价格
                priceView.setText(PriceFormatUtils.formatPrice(price));//售价
            } else {
                priceView.setText("");
            }

            //原始的价格
            if (listPriceView != null) {
                // With price "9.9" and crossed price "12" the 12 is struck through; with price "0"
                // the 0.009 floor hides it even when the crossed price is higher.
                if (item.priceEnable
                        && price > 0.009 && price_y > price) {
                    listPriceView.setText(PriceFormatUtils.formatPrice(price_y));//原价
                    listPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    listPriceView.setVisibility(View.VISIBLE);
                } else {
                    listPriceView.setVisibility(View.GONE);
                }
            }

        } else {//没有登录不显示
            priceView.setText("");
            if (listPriceView != null) {
                listPriceView.setVisibility(View.GONE);
            }
        }
    }


    //简单的实现价格信息
    public static void state_show_price(SaleList item, TextView priceView, TextView listPriceView) {
        if (MyApp.getInstance().isLogin()) {//登录显示
            //状态更新
            double price = 0;
            double price_y = 0;
            try {
                price = Double.parseDouble(item.price);//售价
                // Same flow as the HomeXGoods overload, but the crossed-out price comes from
                // originalPrice.
                price_y = Double.parseDouble(item.originalPrice);//原价
            } catch (Exception e) {
            }
            if (item.priceEnable) {//价格
                priceView.setText(PriceFormatUtils.formatPrice(price));//售价
            } else {
                priceView.setText("");
            }

            //原始的价格
            if (listPriceView != null) {
                if (item.priceEnable
                        && price > 0.009 && price_y > price) {
                    listPriceView.setText(PriceFormatUtils.formatPrice(price_y));//原价
                    listPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    listPriceView.setVisibility(View.VISIBLE);
                } else {
                    listPriceView.setVisibility(View.GONE);
                }
            }

        } else {//没有登录不显示
            priceView.setText("");
            if (listPriceView != null) {
                listPriceView.setVisibility(View.GONE);
            }
        }
    }


    //根据商品的数据进行价格的控制
    public static void state_show_price(Goods item, TextView priceView, TextView listPriceView) {
        if (MyApp.getInstance().isLogin()) {//登录显示
            //状态更新
            double price = 0;
            double price_y = 0;
            try {
                // Only the selling price is parsed; the retail price is already a number. If the
                // parse throws, the retail line is skipped and price_y stays 0.
                price = Double.parseDouble(item.getSellingPrice());//售价
                price_y = item.getRetailPrice();//零售价
            } catch (Exception e) {
            }
            if (item.isPriceEnable()) {//价格
                // Unlike the other two overloads, the sale price here includes the item's unit
                // through formatPriceWithUnit.
                priceView.setText(PriceFormatUtils.formatPriceWithUnit(price, item.getUnit()));//售价
            } else {
                priceView.setText("");
            }

            //原始的价格
            if (listPriceView != null) {
                if (item.isPriceEnable()
                        && price > 0.009 && price_y > price) {
                    listPriceView.setText(PriceFormatUtils.formatPrice(price_y));//原价
                    listPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    listPriceView.setVisibility(View.VISIBLE);
                } else {
                    listPriceView.setVisibility(View.GONE);
                }
            }

        } else {//没有登录不显示
            priceView.setText("");
            if (listPriceView != null) {
                listPriceView.setVisibility(View.GONE);
            }
        }
    }
}
