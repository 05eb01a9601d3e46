/*
 * Inherits everything from HomeGoodsFloorView: setData gives one text row per goods and hides the
 * floor when the list is empty.
 */
package com.ralvotro.tsx.main.page_home.home.view.ms_list;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.tsx.main.page_home.home.view.HomeGoodsFloorView;

/** The home page's flash-sale floor (flashSaleData). */
public class HomeMsView extends HomeGoodsFloorView {

    public HomeMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
