package com.ralvotro.tsx.main;

import android.content.Context;
import android.content.Intent;

import app.api.HomeRepository;
import app.pager.HomeTabFragment;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;

/**
 * The customer's main screen; tab is the tab to show. Type 1 starts it afresh as the only screen
 * (after an account switch), as LoginActivity's type 1 does.
 */
public class MainActivity extends BaseXActivity {

    public static void start(Context context, int tab) {
        start(context, tab, 0);
    }

    public static void start(Context context, int tab, int type) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("tab", tab);
        starter.putExtra("type", type);
        if (type == 1) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /** Tab 0 is the home page. */
    @Override
    protected void initView() {
        super.initView();
        if (getIntent().getIntExtra("tab", 0) == 0) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_content, HomeTabFragment.newInstance())
                    .commitNow();
        }
    }

    @Override
    protected void loadData() {
        HomeRepository.getInstance().ensureHomePage();
    }
}
