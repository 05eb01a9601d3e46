/*
 * Popup that shows a goods item's first tag and gift description, with a close button. The
 * constructor passes 1 and the extra arguments to the base class. iniCreateData takes the bean
 * from the first extra argument, and initView finds the container and close button. initData then
 * inflates the content into the container, so it needs both the bean and the views to be set
 * first.
 */
package com.ralvotro.tsx.main.page_home.live.view.but;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.live_bean.VideoPShopBean;
import com.ralvotro.tsx.tools.NoDoubleClickListener;

public class GoodsLiveButPop extends BaseXPopup {

    private ImageView closeButton;
    private LinearLayout container;
    private VideoPShopBean bean;

    public GoodsLiveButPop(Context context, Object... obj) {
        super(context, 1, obj);
    }

    private View createContentView(VideoPShopBean bean) {
        View view = View.inflate(getContext(), R.layout.pop_v_goods, null);
        TextView titleView = view.findViewById(R.id.pop_g_title);
        TextView descView = view.findViewById(R.id.pop_g_desc);
        try {
            titleView.setText(bean.tags.get(0));
            descView.setText(bean.giftDesc);
        } catch (Exception e) {
            // If the tag or description can't be read, the popup hides itself. The inflated view
            // is still returned and added.
            hide();
        }
        return view;
    }


    @Override
    public void iniCreateData(Object... obj) {
        super.iniCreateData(obj);
        // The first extra argument must be a VideoPShopBean. Any other type throws
        // ClassCastException, and passing no argument at all throws an index error.
        this.bean = (VideoPShopBean) obj[0];
    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing the container first keeps repeated initData calls from stacking several content
        // views.
        container.removeAllViews();
        container.addView(createContentView(bean));
        closeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        container = findViewById(R.id.pop_g_container);
        closeButton = findViewById(R.id.pop_g_close);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.but_v_pop_goods;
    }
}
