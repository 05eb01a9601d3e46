/*
 * Opens a screen without a title bar, built from activity_ywy, whose content is the rankings list.
 * initView finds the list. loadData first calls the repository's home-page methods and then
 * reloads the list.
 */
package com.ralvotro.tsx.main_ywy;

import android.content.Context;
import android.content.Intent;

import app.api.HomeRepository;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.main_ywy.page_ywhome.view.YwyHBangListView;

/** The salesman's main screen: the sales rankings (YwyHBangListView). */
public class YwyActivity extends BaseXActivity {

    private YwyHBangListView bangListView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, YwyActivity.class));
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ywy;
    }

    @Override
    protected void initView() {
        super.initView();
        bangListView = findViewById(R.id.ywy_bang_list);
    }

    @Override
    protected void loadData() {
        // The repository calls come before reload, so they are made before the list fetches again.
        HomeRepository.getInstance().ensureHomePage().ensureYwyHomePage();
        bangListView.reload();
    }
}
