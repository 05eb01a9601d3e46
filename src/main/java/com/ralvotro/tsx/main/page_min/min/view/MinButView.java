/*
 * A grid of menu buttons on the profile page. initData builds a MenuAdapter over the fixed item
 * list from INIData, and initViews attaches that adapter to a four-column grid. getQtAdapter
 * exposes the adapter so outside code can reach it.
 */
package com.ralvotro.tsx.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MenuAdapter;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.min_bean.INIData;
import com.ralvotro.tsx.bean.min_bean.MenuItem;

import java.util.List;

public class MinButView extends BaseXViewGroup {

    private RecyclerView butRecycler;
    private MenuAdapter adapter;
    private List<MenuItem> menuItems;

    public MinButView(Context context) {
        super(context);
    }

    public MinButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_but;
    }

    public MenuAdapter getQtAdapter() {
        return adapter;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        menuItems= INIData.getMinBut();
        adapter=new MenuAdapter(menuItems);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Uses the adapter made in initData, so initData must run before this method. Nested
        // scrolling is turned off so the grid moves with its outer scrolling container rather than
        // scrolling on its own.
        butRecycler=findViewById(R.id.min_but_re);
        butRecycler.setAdapter(adapter);
        butRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        butRecycler.setNestedScrollingEnabled(false);
    }
}
