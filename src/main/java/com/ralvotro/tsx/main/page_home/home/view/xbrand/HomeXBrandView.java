package com.ralvotro.tsx.main.page_home.home.view.xbrand;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.tsx.bean.home_bean.HomeXBrandList;
import com.ralvotro.tsx.main.page_home.home.view.HomeShortcutView;

/** The brand floor of the home page: its brands, four a row, as picture and name. */
public class HomeXBrandView extends HomeShortcutView {

    public HomeXBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(HomeXBrandList brands) {
        setData(brands == null ? null : brands.list, 4);
    }
}
