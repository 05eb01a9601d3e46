/*
 * Inherits everything from HomeGoodsFloorView: setData clears the floor, adds one text row per
 * goods and hides it when empty.
 */
package com.ralvotro.tsx.main.page_home.home.view.act_list;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.tsx.main.page_home.home.view.HomeGoodsFloorView;

/** The home page's promotion floor (promotional). */
public class HomeActView extends HomeGoodsFloorView {

    public HomeActView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
