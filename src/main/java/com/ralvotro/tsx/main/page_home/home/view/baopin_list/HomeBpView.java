/*
 * Inherits everything from HomeGoodsFloorView: setData shows one text row per goods and hides the
 * floor when there are none.
 */
package com.ralvotro.tsx.main.page_home.home.view.baopin_list;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.tsx.main.page_home.home.view.HomeGoodsFloorView;

/** The home page's hot-goods floor (hotProduct). */
public class HomeBpView extends HomeGoodsFloorView {

    public HomeBpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
