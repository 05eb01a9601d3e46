package com.ralvotro.tsx.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralvotro.tsx.bean.goods.Goods;

/** A goods row's promotion mark: shown while the goods has a promotion (a promotion time and price). */
public class GoodsTabsImgView extends ImageView {

    public GoodsTabsImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabImg(Goods goods) {
        boolean promoted = !TextUtils.isEmpty(goods.getPromotionPreTime()) && goods.getPromotionPrice() > 0;
        setVisibility(promoted ? VISIBLE : GONE);
    }
}
