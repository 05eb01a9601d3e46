package com.ralvotro.tsx.base.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvotro.tsx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list: a RecyclerView in a pull-to-refresh layout, with an empty view. Nothing loads at
 * construction; reload() or a pull loads page 1 through loadData(page), a pull up loads the next
 * page, and setPageData hands a page back (page 1 replaces the rows, later pages are appended).
 */
public abstract class BaseLitsViewGroup extends BaseXViewGroup {

    // set inside initView, which the base constructor runs: no initializers here
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout emptyLayout;
    private BaseQuickAdapter adapter;
    private int page;

    public BaseLitsViewGroup(Context context) {
        super(context);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_list;
    }

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract void loadData(int page);

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /** The view shown while the list is empty, or null for none. */
    protected View createEmptyView() {
        return null;
    }

    /** Colours of the parts; 0 leaves a part as it is. */
    protected int getEmptyColor() {
        return 0;
    }

    protected int getBackgroundColor() {
        return 0;
    }

    protected int getItemBackgroundColor() {
        return 0;
    }

    protected int getHeaderBackgroundColor() {
        return 0;
    }

    protected int getFooterBackgroundColor() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        refreshLayout = findViewById(R.id.base_list_refresh);
        recyclerView = findViewById(R.id.base_list_recycler);
        emptyLayout = findViewById(R.id.base_list_empty);
        adapter = createAdapter();
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setOnRefreshListener(layout -> reload());
        refreshLayout.setOnLoadMoreListener(layout -> loadData(page + 1));
        View emptyView = createEmptyView();
        if (emptyView != null) {
            emptyLayout.addView(emptyView);
        }
        setColor(emptyLayout, getEmptyColor());
        setColor(this, getBackgroundColor());
        setColor(recyclerView, getItemBackgroundColor());
        setColor(findViewById(R.id.base_list_header), getHeaderBackgroundColor());
        setColor(findViewById(R.id.base_list_footer), getFooterBackgroundColor());
        emptyLayout.setVisibility(GONE);
    }

    private static void setColor(View view, int color) {
        if (color != 0) {
            view.setBackgroundColor(color);
        }
    }

    /** Loads page 1 again. */
    public void reload() {
        page = 1;
        loadData(1);
    }

    /** Hands a page back: current page 1 (or less) replaces the rows, later pages are appended. */
    protected void setPageData(List data, int current, int last) {
        List rows = data == null ? new ArrayList() : data;
        page = Math.max(current, 1);
        if (current <= 1) {
            adapter.setNewData(new ArrayList(rows));
        } else {
            adapter.addData(rows);
        }
        finishLoading();
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled() && current < last && !rows.isEmpty());
    }

    /** The list is loading: the empty view steps aside until the answer. */
    protected void startLoading() {
        emptyLayout.setVisibility(GONE);
    }

    protected void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        emptyLayout.setVisibility(adapter.getData().isEmpty() ? VISIBLE : GONE);
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }
}
