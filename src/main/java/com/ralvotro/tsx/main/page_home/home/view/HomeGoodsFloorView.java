package com.ralvotro.tsx.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.tsx.bean.home_bean.HomeXGoods;
import com.ralvotro.tsx.tools.ListUtils;

import java.util.List;

/** A floor of goods on the home page: one row per goods (name and, where enabled, price); hidden while it has none. */
public class HomeGoodsFloorView extends LinearLayout {

    public HomeGoodsFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<HomeXGoods> list) {
        removeAllViews();
        setVisibility(ListUtils.isEmpty(list) ? GONE : VISIBLE);
        if (list == null) {
            return;
        }
        for (HomeXGoods goods : list) {
            TextView row = new TextView(getContext());
            row.setPadding(24, 12, 24, 12);
            row.setText(goods.priceEnable ? goods.name + "  ¥" + goods.price : goods.name);
            addView(row);
        }
    }
}
