/*
 * Fills the two goods row layouts of a BaseViewHolder from one Goods object: bindGoodsItem fills
 * the regm_ row, and bindGoodsDetail fills the regmn_ row, which adds a special-price block and a
 * gift-note button. bindGoodsItem passes its price views to GoodsPriceBinder, which depends on
 * login state. bindGoodsDetail works out its prices itself through getDisplayPrice and
 * getListPrice, which take promotions into account. Each optional block is set to shown or hidden
 * in both branches, because holders are reused for other goods. The label string decides the
 * trade-in and gift blocks, and a quantity of zero or less shows the error image.
 */
package com.ralvotro.tsx.tools.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.bean.goods.Goods;
import com.ralvotro.tsx.main.page_home.goods_list.view.GoodsLeftView;
import com.ralvotro.tsx.main.page_home.zone_all.pop.GoodsButPop;
import com.ralvotro.tsx.tools.ClipboardUtil;
import com.ralvotro.tsx.tools.DateRangeUtils;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.PriceFormatter;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 商品列表公共绑定类
 */
public class GoodsItemBinder {

    /**
     * 获取展示用价格（活动价优先，带空值保护）
     */
    private static double getDisplayPrice(Goods goods) {
        // Starts at 0.0 so that a null or non-numeric selling price, which makes parseDouble throw
        // into the catch below, gives 0.0 instead of an exception.
        double price = 0.0;
        try {
            // A promotion counts as active only when its pre-time text is non-empty and its price
            // is positive. The same test is repeated in getListPrice and the 特价 block, so change
            // all three together. Example: promo 8.5 while active with selling "10" gives 8.5, and
            // with no promo it gives 10.
            if (!TextUtils.isEmpty(goods.getPromotionPreTime()) && goods.getPromotionPrice() > 0) {
                price = goods.getPromotionPrice();
            } else {
                price = Double.parseDouble(goods.getSellingPrice());
            }
        } catch (Exception e) {
            // ignore
        }
        return price;
    }

    /**
     * 获取原价（带空值保护）
     */
    private static double getListPrice(Goods goods) {
        double price = 0.0;
        try {
            if (!TextUtils.isEmpty(goods.getPromotionPreTime()) && goods.getPromotionPrice() > 0) {
                // While a promotion is active, the normal selling price becomes the original
                // price, so promo 8.5 with selling "10" returns 10. Otherwise the retail price is
                // used.
                price = Double.parseDouble(goods.getSellingPrice());
            } else {
                price = goods.getRetailPrice();
            }
        } catch (Exception e) {
            // ignore
        }
        return price;
    }

    /**
     * 绑定商品列表 item 数据
     */
    public static void bindGoodsItem(BaseViewHolder holder, Goods goods) {
        // Registers these child ids with the adapter's item-child click handling; the clicks are
        // handled there, not in this class.
        holder.addOnClickListener(R.id.regm_add, R.id.regm_lyout);
        ImageLoader.load(holder.getView(R.id.regm_img), goods.getImg());
        holder.setText(R.id.regm_name, goods.getName());
        holder.setText(R.id.regm_cj, goods.getManufacturerName());
        holder.setText(R.id.regm_gg, "规格: " + (TextUtils.isEmpty(goods.getSpecification()) ? "暂无" : goods.getSpecification()));
        holder.setText(R.id.regm_xq, "效期: " + (TextUtils.isEmpty(goods.getExpirationDate()) ? "暂无" : goods.getExpirationDate()));
        holder.setText(R.id.regm_scrq, "生产日期: " + (TextUtils.isEmpty(goods.getProductionDate()) ? "暂无" : goods.getProductionDate()));

        // 价格显示
        GoodsPriceBinder.bindPrice(goods, holder.getView(R.id.regm_prcie), holder.getView(R.id.regm_yprice));

        // The price call above uses only the selling and retail prices and ignores promotions,
        // unlike bindGoodsDetail. The expiry image is bound here, apart from the expiry text
        // colour set next.
        ClipboardUtil.bindExpiryImage(goods, holder.getView(R.id.regm_xq_img));

        // Expiry text gets colour C1 when DateRangeUtils reports the date as near expiry and C3
        // otherwise. Both branches set it so that a reused view does not keep the old colour.
        if (DateRangeUtils.isNearExpiry(goods.getExpirationDate())) {
            holder.setTextColor(R.id.regm_xq, MyApp.getInstance().getColor(R.color.C1));
        } else {
            holder.setTextColor(R.id.regm_xq, MyApp.getInstance().getColor(R.color.C3));
        }

        ((GoodsLeftView) holder.getView(R.id.regm_view_zk)).setData(goods);
        ((GoodsTabsView) holder.getView(R.id.regm_tabs)).setTabs(goods.getLabel());
        ((GoodsTabsImgView) holder.getView(R.id.regm_tabs_img)).setTabImg(goods);

        // 折后价显示
        if (goods.isPriceEnable() && !TextUtils.isEmpty(goods.getAfter_discount_price())) {
            // Shown only when prices are enabled and a discount price string exists. The else
            // branch uses setGone(false), which takes the view out of the layout.
            holder.setText(R.id.regm_cprice, goods.getAfter_discount_price());
            holder.setVisible(R.id.regm_cprice, true);
        } else {
            holder.setGone(R.id.regm_cprice, false);
        }

        // 换购信息
        if (goods.getLabel().contains("17") && !goods.getLabel().contains("4")) {
            // The trade-in block appears only when the label has "17" without "4". A label holding
            // both shows neither this block nor the gift block.
            holder.setGone(R.id.regm_hg_lyout, true);
            holder.setText(R.id.regm_hg_price, PriceFormatter.formatMoney(goods.getGiftPrice()));
        } else {
            holder.setGone(R.id.regm_hg_lyout, false);
        }

        // 赠品信息
        if (goods.getLabel().contains("4") && !goods.getLabel().contains("17")) {
            // Mirror of the trade-in rule, "4" without "17". Here the description goes through
            // PriceFormatter.formatDesc, while bindGoodsDetail shows it as it is.
            holder.setGone(R.id.regm_mz_lyout, true);
            holder.setText(R.id.regm_mz_msg, PriceFormatter.formatDesc(goods.getGiftDesc()));
        } else {
            holder.setGone(R.id.regm_mz_lyout, false);
        }

        // 库存不足时显示提示图
        if (goods.getQuantity() <= 0) {
            // A quantity of zero or less counts as out of stock.
            holder.setGone(R.id.regm_img_error, true);
        } else {
            holder.setGone(R.id.regm_img_error, false);
        }
    }

    /**
     * 绑定商品 item 数据（含特价信息与换购/赠品说明按钮）
     */
    public static void bindGoodsDetail(Context context, BaseViewHolder holder, Goods goods) {
        holder.addOnClickListener(R.id.regmn_add, R.id.regmn_lyout);
        ImageLoader.load(holder.getView(R.id.regmn_img), goods.getImg());
        holder.setImageResource(R.id.regmn_add, R.drawable.icon_add_cart2);
        holder.setText(R.id.regmn_name, goods.getName());
        holder.setText(R.id.regmn_cj, TextUtils.isEmpty(goods.getManufacturerName()) ? "暂无" : goods.getManufacturerName());
        holder.setText(R.id.regmn_gg, "规格: " + (TextUtils.isEmpty(goods.getSpecification()) ? "暂无" : goods.getSpecification()));
        holder.setText(R.id.regmn_xq, "效期: " + (TextUtils.isEmpty(goods.getExpirationDate()) ? "暂无" : goods.getExpirationDate()));
        holder.setText(R.id.regmn_scrq, "生产日期: " + (TextUtils.isEmpty(goods.getProductionDate()) ? "暂无" : goods.getProductionDate()));
        ClipboardUtil.bindExpiryImage(goods, holder.getView(R.id.regmn_xq_img));

        // Both prices take promotions into account and fall back to 0.0 on bad data, so the checks
        // below always get numbers.
        double showPrice = getDisplayPrice(goods);
        double listPrice = getListPrice(goods);

        if (goods.isPriceEnable()) {
            holder.setText(R.id.regmn_prcie, PriceFormatter.formatUnitPrice(showPrice, goods.getUnit()));
        } else {
            // With prices disabled, the price reads 审核中, and the condition below then hides the
            // original price as well.
            holder.setText(R.id.regmn_prcie, "审核中");
        }

        // 原价显示
        if (goods.isPriceEnable() && showPrice > 0.009 && listPrice > showPrice) {
            holder.setText(R.id.regmn_yprice, PriceFormatter.formatMoney(listPrice));
            ((TextView) holder.getView(R.id.regmn_yprice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setGone(R.id.regmn_yprice, true);
        } else {
            holder.setGone(R.id.regmn_yprice, false);
        }

        if (DateRangeUtils.isNearExpiry(goods.getExpirationDate())) {
            holder.setTextColor(R.id.regmn_xq, MyApp.getInstance().getColor(R.color.C1));
        } else {
            holder.setTextColor(R.id.regmn_xq, MyApp.getInstance().getColor(R.color.C3));
        }

        ((GoodsLeftView) holder.getView(R.id.regmn_view_zk)).setData(goods);
        ((GoodsTabsView) holder.getView(R.id.regmn_tabs)).setTabs(goods.getLabel());
        ((GoodsTabsImgView) holder.getView(R.id.regmn_tabs_img)).setTabImg(goods);

        // 折后价
        if (goods.isPriceEnable() && !TextUtils.isEmpty(goods.getAfter_discount_price())) {
            holder.setText(R.id.regmn_cprice, goods.getAfter_discount_price());
            holder.setVisible(R.id.regmn_cprice, true);
        } else {
            holder.setGone(R.id.regmn_cprice, false);
        }

        // 换购信息
        if (goods.getLabel().contains("17") && !goods.getLabel().contains("4")) {
            holder.setGone(R.id.regmn_hg_lyout, true);
            holder.setText(R.id.regmn_hg_price, PriceFormatter.formatMoney(goods.getGiftPrice()));
            // Unlike bindGoodsItem, this row also puts the plain gift description inside the
            // trade-in block.
            holder.setText(R.id.regmn_hg_msg, goods.getGiftDesc());
        } else {
            holder.setGone(R.id.regmn_hg_lyout, false);
        }

        // 赠品信息
        if (goods.getLabel().contains("4") && !goods.getLabel().contains("17")) {
            holder.setGone(R.id.regmn_mz_lyout, true);
            holder.setText(R.id.regmn_mz_msg, goods.getGiftDesc());
        } else {
            holder.setGone(R.id.regmn_mz_lyout, false);
        }

        // 特价信息
        if (!TextUtils.isEmpty(goods.getPromotionPreTime()) && goods.getPromotionPrice() > 0) {
            // Same active-promotion test as getDisplayPrice, so the 活动价 prefix appears exactly
            // when the shown price is the promotion price.
            holder.setGone(R.id.regmn_tj_lyout, true);
            holder.setText(R.id.regmn_tj_title, "特价");
            holder.setText(R.id.regmn_tj_msg, goods.getPromotionPreTime());
            holder.setGone(R.id.regmn_prcie_txt, true);
            holder.setText(R.id.regmn_prcie_txt, "活动价: ");
        } else {
            holder.setGone(R.id.regmn_tj_lyout, false);
            holder.setGone(R.id.regmn_prcie_txt, false);
        }

        // 库存不足时显示提示图
        if (goods.getQuantity() <= 0) {
            holder.setGone(R.id.regmn_img_error, true);
        } else {
            holder.setGone(R.id.regmn_img_error, false);
        }

        // 换购/赠品提示按钮
        if (goods.getLabel().contains("4") || goods.getLabel().contains("17")) {
            // Unlike the blocks above, this button shows when either "4" or "17" is present, and
            // also when both are.
            holder.setGone(R.id.regmn_but_lyout, true);
            holder.setText(R.id.regmn_but_msg, goods.getGiftDesc());
            // setOnClickListener replaces any listener left on the view from its previous goods.
            // The anonymous class keeps this call's context and goods.
            holder.getView(R.id.regmn_but_ok).setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // Checked at click time: an empty description shows a toast instead of opening
                    // GoodsButPop.
                    if (TextUtils.isEmpty(goods.getGiftDesc())) {
                        ToastUtil.show("暂无说明");
                    } else {
                        new GoodsButPop(context, goods)
                                .show();
                    }
                }
            });
        } else {
            holder.setGone(R.id.regmn_but_lyout, false);
        }
    }
}
