/*
 * Shows the user's assets as two swipeable tabs, a commission list and a withdrawable-commission
 * list, each backed by its own fragment. start passes the tab to open as the "type" extra.
 * initData reads that extra, builds the titles and fragments in matching order and wraps them in a
 * TabPagerAdapter. bindTabs then links the tab strip to the pager and switches to the requested
 * tab.
 */
package com.ralvotro.tsx.main_ywy.page_ywymy.assets_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import app.pager.TabPagerAdapter;

import java.util.ArrayList;

import commission.EarningsFragment;
import commission.WithdrawableEarningsFragment;

public class AssetsYwyActivity extends BaseXActivity {
    private ArrayList<String> tabTitles;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private ArrayList<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    private int initialTab = 0; // 0: 佣金标签页, 1: 可提现佣金标签页
    private EarningsFragment earningsFragment;
    private WithdrawableEarningsFragment withdrawableFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets;
    }

    /**
     * type chooses which tab opens first and is stored in initialTab.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AssetsYwyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager = findViewById(R.id.asse_pager);
        tabLayout = findViewById(R.id.simple_sliding_tab);
        tabLayout.setTabSpaceEqual(true);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // When the extra is missing, the value falls back to 0, the first tab.
        initialTab = getIntent().getIntExtra("type", 0);

        setTitleText("我的资产");
        setShowBack(true);

        tabTitles = new ArrayList<>();
        tabTitles.add("佣金");
        tabTitles.add("可提现佣金");

        fragments = new ArrayList<>();

        earningsFragment = new EarningsFragment();
        withdrawableFragment = new WithdrawableEarningsFragment();

        // Fragments are added in the same order as tabTitles, so index 0 is the commission tab in
        // both lists.
        fragments.add(earningsFragment);
        fragments.add(withdrawableFragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
    }

    @Override
    protected void bindTabs() {
        super.bindTabs();
        tabLayout.setViewPager(viewPager, tabTitles.toArray(new String[0]));
        // Tab 0 is skipped because the pager already starts on its first page.
        if (initialTab != 0) {
            tabLayout.setCurrentTab(initialTab, false);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }
}
