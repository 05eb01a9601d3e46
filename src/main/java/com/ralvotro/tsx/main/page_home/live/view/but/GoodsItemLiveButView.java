/*
 * Shows a gift-purchase strip for one goods item when its is_gift_purchase value is 1 or 2, and
 * hides it otherwise. setData fills the strip with the item's first tag and its gift description,
 * and tapping the strip opens GoodsLiveButPop for the same bean. iniView must have found the child
 * views before setData is called.
 */
package com.ralvotro.tsx.main.page_home.live.view.but;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.live_bean.VideoPShopBean;
import com.ralvotro.tsx.tools.NoDoubleClickListener;

public class GoodsItemLiveButView extends BaseXViewGroup {

    private TextView tagView;
    private LinearLayout container;
    private TextView titleView;
    private TextView descView;


    public GoodsItemLiveButView(Context context) {
        super(context);
    }


    @Override
    public void iniView() {
        super.iniView();
        tagView = findViewById(R.id.v_item_tag);
        container = findViewById(R.id.v_item_goods_but_ll);
        titleView = findViewById(R.id.v_item_goods_but_title);
        descView = findViewById(R.id.v_item_goods_but_desc);
    }


    public void setData(VideoPShopBean bean) {
        // Values 1 and 2 both show the strip, and any other value hides it.
        if (bean.is_gift_purchase == 1 || bean.is_gift_purchase == 2) {
            // Any exception while filling the strip hides it, for example a null or empty tags
            // list when reading the first entry.
            try {
                container.setVisibility(VISIBLE);
                tagView.setText(bean.tags.get(0));
                titleView.setText(bean.giftDesc);
                // A new listener replaces the old one on each call, so the popup always opens for
                // the bean from the latest setData.
                container.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        new GoodsLiveButPop(getContext(), bean).show();
                    }
                });
            } catch (Exception e) {
                container.setVisibility(GONE);
            }
        } else {
            container.setVisibility(GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.but_v_item_goods;
    }

    public GoodsItemLiveButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsItemLiveButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
