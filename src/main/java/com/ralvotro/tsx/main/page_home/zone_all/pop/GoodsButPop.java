package com.ralvotro.tsx.main.page_home.zone_all.pop;

import android.content.Context;

import com.ralvotro.tsx.base.xxbase.XXPopup;
import com.ralvotro.tsx.bean.goods.Goods;

/** The gift or exchange explanation of a goods, with an OK button. */
public class GoodsButPop extends XXPopup {

    public GoodsButPop(Context context, Goods goods) {
        super(context, goods.getGiftDesc(), null);
    }
}
