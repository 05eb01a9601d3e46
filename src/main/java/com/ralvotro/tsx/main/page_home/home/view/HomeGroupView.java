/*
 * Inherits everything from HomeGoodsFloorView: setData rebuilds the floor with one text row per
 * goods.
 */
package com.ralvotro.tsx.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

/** The home page's group-purchase floor (groupPurchaseData). */
public class HomeGroupView extends HomeGoodsFloorView {

    public HomeGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
