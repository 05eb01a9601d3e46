/*
 * Builds a vertical stack of districts: each has a name line followed by a HomeGoodsFloorView made
 * in code for that district's goods. Each setData call clears and rebuilds everything, and the
 * whole view hides when the list is empty.
 */
package com.ralvotro.tsx.main.page_home.home.view.reco;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.tsx.bean.home_bean.HomeDiyTitle;
import com.ralvotro.tsx.main.page_home.home.view.HomeGoodsFloorView;
import com.ralvotro.tsx.tools.ListUtils;

import java.util.List;

/** The diy floor of the home page: each district's name above its goods. */
public class HomeRecoView extends LinearLayout {

    public HomeRecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<HomeDiyTitle> list) {
        removeAllViews();
        setVisibility(ListUtils.isEmpty(list) ? GONE : VISIBLE);
        if (list == null) {
            return;
        }
        for (HomeDiyTitle title : list) {
            TextView name = new TextView(getContext());
            name.setPadding(24, 16, 24, 4);
            name.setText(title.name);
            addView(name);
            // A district with no goods keeps its name line, while its own floor hides itself.
            HomeGoodsFloorView goods = new HomeGoodsFloorView(getContext(), null);
            goods.setData(title.list);
            addView(goods);
        }
    }
}
