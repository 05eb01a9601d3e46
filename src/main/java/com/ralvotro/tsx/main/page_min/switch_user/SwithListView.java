/*
 * Shows the account list as one page inside BaseLitsViewGroup, with load-more switched off.
 * setData stores the list in data and calls reload. loadData ignores the requested page and passes
 * the whole stored list to setPageData.
 */
package com.ralvotro.tsx.main.page_min.switch_user;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.tsx.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.tsx.bean.min_bean.AccountItem;

import java.util.ArrayList;
import java.util.List;

import jc.ListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SwithListView extends BaseLitsViewGroup {
    public List<AccountItem> data;

    public SwithListView(Context context) {
        super(context);
    }

    public SwithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwithListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Starts the adapter with an empty list. Rows appear only after setData.
        return new ListAdapter(new ArrayList<>());
    }

    public void setData(List<AccountItem> data) {
        // data must be set before reload, because loadData reads this field.
        this.data = data;
        reload();
    }

    @Override
    protected void loadData(int page) {
        // The page argument is unused, so every load passes the full stored list.
        setPageData(data, 0, 0);
    }
}
