/*
 * Shows the current user's complaints and suggestions as a list, with a toolbar button that opens
 * the feedback form. initView binds the list view, and initData builds the toolbar with the add
 * button. onResume reloads the list every time the screen returns to the foreground, so an entry
 * submitted from the form appears once the form closes.
 */
package com.ralvotro.tsx.main.page_home.live.tishi_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.tools.SafeClickListener;

/**
 * 直播间 - 建议和投诉
 */
public class LiveTsActivity extends BaseXActivity {
    private LiveTsListView listView;

    /**
     * Inflates the toolbar's right-hand item and labels it "添加". A tap opens TsDelActivity on top
     * of this screen, and this screen then reloads in onResume when it comes back.
     */
    private View createAddView() {
        View v = View.inflate(this, R.layout.xx_activity_title_item_add, null);
        TextView tvValue = v.findViewById(R.id.tv_value);
        tvValue.setText("添加");
        tvValue.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                TsDelActivity.launch(LiveTsActivity.this);
            }
        });
        return v;
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, LiveTsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // listView must already be bound by initView, or this line throws. Reloading here rather
        // than once at setup is what picks up feedback added on the form screen.
        listView.reload();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("投诉与建议");
        setToolbarRightView(createAddView());
        setShowBack(true);
        setShowToolbar(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView() {
        super.initView();
        listView = findViewById(R.id.ts_list_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_act_self_ts;
    }
}
