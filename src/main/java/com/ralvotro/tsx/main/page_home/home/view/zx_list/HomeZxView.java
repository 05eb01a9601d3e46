/*
 * Inherits everything from HomeGoodsFloorView: each setData call shows one text row per goods and
 * hides the floor when empty.
 */
package com.ralvotro.tsx.main.page_home.home.view.zx_list;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.tsx.main.page_home.home.view.HomeGoodsFloorView;

/** The home page's selected-goods floor (jingpinProduct). */
public class HomeZxView extends HomeGoodsFloorView {

    public HomeZxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
