/*
 * Shows a tool menu with three items. Each tap reports that item's own code to the listener (100,
 * 101 or 102) and then hides the popup, while the close image only hides it.
 */
package com.ralvotro.tsx.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.tools.NoDoubleClickListener;

/**
 * Description: 工具pop
 */
public class LiveToolPop extends BaseXPopup {

    private ImageView closeImage;

    private LinearLayout redPacketItem, redYuItem, shopItem;

    public LiveToolPop(Context context) {
        super(context, 1);
    }

    @Override
    protected void initListener() {
        super.initListener();
        redPacketItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener is called before hide(), so it runs while the popup is still shown.
                getListener().onAction(100);
                hide();
            }
        });
        redYuItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onAction(101);
                hide();
            }
        });
        shopItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onAction(102);
                hide();
            }
        });
        closeImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Hides without sending any listener code, unlike the three items.
                hide();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // initListener sets click listeners on these fields, so they must be found here before it
        // runs.
        closeImage = findViewById(2131232304);
        redPacketItem = findViewById(2131232306);
        redYuItem = findViewById(2131232307);
        shopItem = findViewById(2131232305);
    }

    @Override
    protected int getLayoutId() {
        return 2131427909;
    }
}
