/*
 * Inherits everything from HomeGoodsFloorView: each setData call rebuilds one text row per goods
 * and hides the floor when empty.
 */
package com.ralvotro.tsx.main.page_home.home.view.msx_list;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.tsx.main.page_home.home.view.HomeGoodsFloorView;

/** The home page's special flash-sale floor (specialFlash). */
public class HomeXMsView extends HomeGoodsFloorView {

    public HomeXMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
