/*
 * Shows one goods' single-reduction text in a TextView, reading it through the goods' reduction
 * field.
 */
package com.ralvotro.tsx.main.page_home.goods_list.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvotro.tsx.bean.goods.Goods;

/** A goods row's reduction note (its single-goods reduction); hidden when it has none. */
public class GoodsLeftView extends TextView {

    public GoodsLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Goods goods) {
        // A missing reduction object and an empty single_info both hide the view, because isEmpty
        // treats null and "" alike.
        String info = goods.getSingle_reduce_info_arr() == null ? null : goods.getSingle_reduce_info_arr().single_info;
        setText(info);
        setVisibility(TextUtils.isEmpty(info) ? GONE : VISIBLE);
    }
}
