/*
 * A four-column grid of center menu entries on the profile page. initData creates a
 * MinCenterAdapter over INIData's center item list, and initViews binds it to the recycler.
 * getMyAdapter hands the adapter to outside code, and bindListeners only calls the base method.
 */
package com.ralvotro.tsx.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MinCenterAdapter;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.min_bean.INIData;
import com.ralvotro.tsx.bean.min_bean.MenuItem;

import java.util.List;

public class MinCenterView extends BaseXViewGroup {

    private RecyclerView cenRecycler;
    private MinCenterAdapter adapter;
    private List<MenuItem> menuItems;

    public MinCenterView(Context context) {
        super(context);
    }

    public MinCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_center;
    }

    public MinCenterAdapter getMyAdapter() {
        return adapter;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        menuItems= INIData.getMinCenter();
        adapter=new MinCenterAdapter(menuItems);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Needs the adapter from initData to exist already; with nested scrolling off, the grid
        // lays out inside the page's scrolling parent.
        cenRecycler=findViewById(R.id.min_cen_re);
        cenRecycler.setAdapter(adapter);
        cenRecycler.setLayoutManager(new GridLayoutManager(getContext(),4));
        cenRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
    }
}
