/*
 * Static helpers that fill a goods row held by a ViewHolderHelper from a Goods bean. setGoodsItem
 * binds one row layout and leaves its sale and crossed-out prices to GoodsStatePriceClass, which
 * also checks login. setNewGoodsItem binds another layout and computes prices itself through
 * getPrice and getListPrice, which switch to promotion values when a promotion time and a positive
 * promotion price are both present. Both share showMarketPrice, expiry colouring through
 * DateUtils, and visibility toggles driven by codes found in the item's label string; each
 * optional view is set in both branches, so a bind never leaves it in whatever state it had
 * before.
 */
package com.ralvotro.tsx.tools.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.bean.goods.Goods;
import com.ralvotro.tsx.main.page_home.goods_list.view.GoodsAddView;
import com.ralvotro.tsx.main.page_home.goods_list.view.GoodsLeftView;
import com.ralvotro.tsx.main.page_home.zone_all.pop.GoodsButPop;
import com.ralvotro.tsx.tools.DateUtils;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.NoDoubleClickListener;
import com.ralvotro.tsx.tools.NumberFormatUtil;
import com.ralvotro.tsx.tools.PriceFormatUtils;
import com.ralvotro.tsx.tools.ToastUtils;

import holder.ViewHolderHelper;

/**
 * 商品 item View 展示
 */

public class GoodsItemClass {


    /**
     * Promotion price when a promotion time is set and the promotion price is positive, otherwise
     * the parsed selling price. A selling price that is not a number, or any other exception, ends
     * in the catch and returns 0. For example, a promotion time with promotion price 8.5 gives
     * 8.5; no promotion time and selling price "12.00" gives 12.0.
     */
    private static double getPrice(Goods item) {
        double price = 0;
        try {
            //秒杀价格
            if (!TextUtils.isEmpty(item.getPromotionPreTime())
                    && item.getPromotionPrice() > 0) {
                price = item.getPromotionPrice();//秒杀价格
            } else {
                price = Double.parseDouble(item.getSellingPrice());//售价
            }
        } catch (Exception e) {

        }

        return price;
    }

    /**
     * Reference price paired with getPrice: under a promotion the normal selling price becomes the
     * reference, otherwise the retail price is used. With promotion 8.5 and selling "12.00" the
     * pair is 8.5 against 12.0. A failure returns 0, which keeps the crossed-out view hidden
     * because listPrice > price no longer holds.
     */
    private static double getListPrice(Goods item) {
        double listPrice = 0;
        try {
            //秒杀价格
            if (!TextUtils.isEmpty(item.getPromotionPreTime())
                    && item.getPromotionPrice() > 0) {
                listPrice = Double.parseDouble(item.getSellingPrice());//售价
            } else {
                listPrice = item.getRetailPrice();//零售价
            }
        } catch (Exception e) {

        }
        return listPrice;
    }


    /*
     * 设置 普通商品
     * */
    public static void setGoodsItem(ViewHolderHelper helper, Goods item) {
        // Prices for this layout come from GoodsStatePriceClass.state_show_price, so they are
        // blanked when logged out and no promotion price is considered.
        helper.setImages(2131232712, 2131232721);

        ImageView imageView = helper.getView(2131232718);
        ImageLoader.display(imageView, item.getImg());

        //名称
        helper.setText(2131232727, item.getName());
        //厂家
        helper.setText(2131232713, item.getManufacturerName());
        //规格
        helper.setText(2131232715, "" + (TextUtils.isEmpty(item.getSpecification()) ? "" : item.getSpecification()));
        //保质期
        helper.setText(2131232734, "" + (TextUtils.isEmpty(item.getExpirationDate()) ? "" : item.getExpirationDate()));
        //生产日期
        helper.setText(2131232730, "" + (TextUtils.isEmpty(item.getProductionDate()) ? "" : item.getProductionDate()));

        TextView marketPriceView = helper.getView(2131232720);

        // showMarketPrice shows or hides the view itself; its boolean result is not needed here.
        showMarketPrice(item, marketPriceView);

        GoodsAddView addView = helper.getView(2131232712);
        addView.setData(item);
        TextView priceView = helper.getView(2131232729);
        TextView listPriceView = helper.getView(2131232736);
        GoodsStatePriceClass.state_show_price(item, priceView, listPriceView);

        ImageView tag = helper.getView(2131232735);
        NumberFormatUtil.showTag(item,tag);
        // The expiry text colour is chosen on every bind from DateUtils.isExpired, switching
        // between two colours.
        if (DateUtils.isExpired(item.getExpirationDate())){
            helper.setTextColor(2131232734, MyApp.getInstance().getColor(2131034113));
        }else {
            helper.setTextColor(2131232734, MyApp.getInstance().getColor(2131034118));

        }


        GoodsLeftView left_view = helper.getView(2131232733);
        left_view.setData(item);//头部图片


        GoodsTabsView tabsView = helper.getView(2131232731);
        tabsView.setTabs(item.getLabel());

        //促销标识图
        GoodsTabsImgView tabs_img = helper.getView(2131232732);
        tabs_img.setTabImg(item);


        //限价信息， 操作
        if (item.isPriceEnable()
                && !TextUtils.isEmpty(item.getAfter_discount_price())) {
            // The discount text is shown only when prices are enabled and the text is non-empty.
            helper.setText(2131232714, item.getAfter_discount_price());
            helper.setVisible(2131232714, true);

        } else {
            helper.setVisible(2131232714, false);
        }

        //单品满减信息
        if (item.getLabel().contains("37")
                && item.getSingle_reduce_info_arr() != null) {
            // getLabel() must be non-null here, since contains is called on it directly; these
            // checks are substring tests on the label string.
            helper.setVisible(2131232722, true);
            helper.setText(2131232724, item.getSingle_reduce_info_arr().single_time);
            helper.setText(2131232723, item.getSingle_reduce_info_arr().single_info);
        } else {
            helper.setVisible(2131232722, false);
        }


        //满赠折扣信息
        if (item.getLabel().contains("17") && !item.getLabel().contains("4")) {
            // This block and the next are mutually exclusive: each needs its own code and the
            // absence of the other, so when both codes are present neither row shows.
            helper.setVisible(2131232716, true);
            helper.setText(2131232717,
                    PriceFormatUtils.formatPrice(item.getGiftPrice()));
        } else {
            helper.setVisible(2131232716, false);
        }


        //赠品商品 label 显示
        if (item.getLabel().contains("4") && !item.getLabel().contains("17")) {
            helper.setVisible(2131232725, true);
            helper.setText(2131232726, PriceFormatUtils.formatDesc(item.getGiftDesc()));
        } else {
            helper.setVisible(2131232725, false);
        }

        //库存判断是否显示
        if (item.getQuantity()<=0)
            helper.setVisible(2131232719, true);
        else
            helper.setVisible(2131232719, false);

    }

    //新的商品列表的显示
    public static void setNewGoodsItem(Context context, ViewHolderHelper helper, Goods item) {
        // Unlike setGoodsItem, no login check is made here and the price uses getPrice and
        // getListPrice, so an active promotion price replaces the selling price.
        helper.setImages(2131232737, 2131232750);
        ImageView imageView = helper.getView(2131232747);
        ImageLoader.display(imageView, item.getImg());
        //名称
        helper.setText(2131232756, item.getName());
        //厂家
        helper.setText(2131232741, TextUtils.isEmpty(item.getManufacturerName()) ? "" : item.getManufacturerName());
        //规格
        helper.setText(2131232743, "" + (TextUtils.isEmpty(item.getSpecification()) ? "" : item.getSpecification()));
        //保质期
        helper.setText(2131232767, "" + (TextUtils.isEmpty(item.getExpirationDate()) ? "" : item.getExpirationDate()));
        //生产日期
        helper.setText(2131232759, "" + (TextUtils.isEmpty(item.getProductionDate()) ? "" : item.getProductionDate()));

        TextView marketPriceView = helper.getView(2131232749);
        showMarketPrice(item, marketPriceView);

        GoodsAddView addView = helper.getView(2131232737);
        addView.setData(item);

        ImageView tag = helper.getView(2131232768);
        NumberFormatUtil.showTag(item, tag);

        // For example, promotion 8.5, selling "12.00" and retail 15 give price 8.5 and listPrice
        // 12.0; without a promotion they give 12.0 and 15.
        double price = getPrice(item);

        double listPrice = getListPrice(item);
        //价格
        if (item.isPriceEnable()) {
            helper.setText(2131232757, PriceFormatUtils.formatPriceWithUnit(
                    price, item.getUnit()));//售价
        } else {
            helper.setText(2131232757, "");
        }
        //原价
        if (item.isPriceEnable()
                && price > 0.009 && listPrice > price) {
            // Shown only above a 0.009 floor and when listPrice is strictly higher, so a zero or
            // unparsed price, or two equal prices, hides the crossed-out view.
            helper.setText(2131232769, PriceFormatUtils.formatPrice(listPrice));//零售价
            ((TextView) helper.getView(2131232769)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setVisible(2131232769, true);
        } else {
            helper.setVisible(2131232769, false);
        }

        // Same expiry colouring rule as in setGoodsItem.
        if (DateUtils.isExpired(item.getExpirationDate())) {
            helper.setTextColor(2131232767, MyApp.getInstance().getColor(2131034113));
        } else {
            helper.setTextColor(2131232767, MyApp.getInstance().getColor(2131034118));
        }

        GoodsLeftView left_view = helper.getView(2131232766);
        left_view.setData(item);//头部图片


        GoodsTabsView tabsView = helper.getView(2131232760);
        tabsView.setTabs(item.getLabel());

        //促销标识图
        GoodsTabsImgView tabs_img = helper.getView(2131232761);
        tabs_img.setTabImg(item);


        //限价信息， 操作
        if (item.isPriceEnable()
                && !TextUtils.isEmpty(item.getAfter_discount_price())) {
            helper.setText(2131232742, item.getAfter_discount_price());
            helper.setVisible(2131232742, true);
        } else {
            helper.setVisible(2131232742, false);
        }

        //单品满减信息
        if (item.getLabel().contains("37")
                && item.getSingle_reduce_info_arr() != null) {
            helper.setVisible(2131232751, true);
            helper.setText(2131232753, item.getSingle_reduce_info_arr().single_time);
            helper.setText(2131232752, item.getSingle_reduce_info_arr().single_info);
        } else {
            helper.setVisible(2131232751, false);
        }

        //满赠折扣信息
        if (item.getLabel().contains("17") && !item.getLabel().contains("4")) {
            // As in setGoodsItem, the gift-price row and the gift-description row exclude each
            // other, and here the gift row also carries the description.
            helper.setVisible(2131232744, true);
            helper.setText(2131232746,
                    PriceFormatUtils.formatPrice(item.getGiftPrice()));
            helper.setText(2131232745,
                    item.getGiftDesc());
        } else {
            helper.setVisible(2131232744, false);
        }


        //赠品商品 label 显示
        if (item.getLabel().contains("4") && !item.getLabel().contains("17")) {
            helper.setVisible(2131232754, true);
            helper.setText(2131232755, item.getGiftDesc());
        } else {
            helper.setVisible(2131232754, false);
        }

        //show seckill goods
        if (!TextUtils.isEmpty(item.getPromotionPreTime()) && item.getPromotionPrice() > 0) {
            // Uses the same promotion test as getPrice, so these views appear exactly when the
            // shown price is the promotion price.
            helper.setVisible(2131232763, true);
            if (item.getLabel().contains("36")) {
                helper.setText(2131232765, "");
            } else {
                helper.setText(2131232765, "");
            }
            helper.setVisible(2131232758, true);
            helper.setText(2131232758, "");

        } else {
            helper.setVisible(2131232763, false);
            helper.setVisible(2131232758, false);
        }

        // The promotion time text is written on every bind and visible whenever it is non-empty,
        // independent of the promotion price.
        helper.setText(2131232762, item.getPromotionPreTime());
        helper.setVisible(2131232762, !TextUtils.isEmpty(item.getPromotionPreTime()));

        //库存判断是否显示
        if (item.getQuantity()<=0)
            helper.setVisible(2131232748, true);
        else
            helper.setVisible(2131232748, false);


        if (item.getLabel().contains("4")||item.getLabel().contains("17")){
            // Shown when either gift code is present; setting a new listener on each bind replaces
            // the one left by a previous item, and the handler uses this bind's item.
            helper.setVisible(2131232738, true);
            helper.setText(2131232739, item.getGiftDesc());
            TextView explain_gift = helper.getView(2131232740);
            explain_gift.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // An empty gift description only shows a toast; otherwise GoodsButPop opens
                    // for this item.
                    if (TextUtils.isEmpty(item.getGiftDesc())){
                        ToastUtils.show("");
                        return;
                    }
                    new GoodsButPop(context,item).show();
                }
            });
        }else {
            helper.setVisible(2131232738, false);
        }


    }


    /**
     * Shows the market price only for a non-null item with a market price above 0; a null item or
     * a price of 0 or less hides the view. Returns whether the price was shown.
     */
    public static boolean showMarketPrice(Goods item, TextView marketPriceView) {
        if (item != null) {
            if (item.getMarketPrice() > 0) {
                marketPriceView.setVisibility(View.VISIBLE);
                marketPriceView.setText(""+PriceFormatUtils.formatPrice(item.getMarketPrice()));
                return true;
            }
            marketPriceView.setVisibility(View.GONE);
            return false;
        }
        marketPriceView.setVisibility(View.GONE);
        return false;
    }


}
