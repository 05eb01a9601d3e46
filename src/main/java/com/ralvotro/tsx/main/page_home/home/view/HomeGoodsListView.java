/*
 * Fills a base paged list with goods. The base class asks loadData for a page, the request given
 * to setRequest builds the call, and the answer goes back through setPageData or finishLoading.
 * Rows use DiyGoodsAdapter, pull to refresh is on, and an empty list shows a centred text. A tap
 * on a row's body opens that goods' detail by its id.
 */
package com.ralvotro.tsx.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.tsx.bean.goods.Goods;
import com.ralvotro.tsx.module.goods.GoodsDetailActivity;

import app.adapter.diy.DiyGoodsAdapter;
import callback.ResultCallback;
import model.ApiResult;
import network.RequestModel;
import paging.PageData;

import com.enjoy.xbase.qk.bean.ERR;

import java.util.ArrayList;

/** A paged goods list of a home tab, pull to refresh; setRequest says which request fetches a page. */
public class HomeGoodsListView extends BaseLitsViewGroup {

    /** The request of one page (pages from 1). */
    public interface PageRequest {
        RequestModel request(int page);
    }

    /**
     * Null until setRequest is called; while it is null, loadData fetches nothing.
     */
    private PageRequest request;

    public HomeGoodsListView(Context context) {
        super(context);
    }

    public HomeGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRequest(PageRequest request) {
        this.request = request;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new DiyGoodsAdapter(new ArrayList<>());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // a tap on a row's body opens that goods' detail; the "+" has no handler
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.regm_lyout) {
                // The row's Goods is read from the adapter's data at the clicked position, and
                // only its id is passed on.
                GoodsDetailActivity.start(getContext(), ((Goods) adapter.getData().get(position)).getId());
            }
        });
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected View createEmptyView() {
        TextView empty = new TextView(getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无商品");
        return empty;
    }

    @Override
    protected void loadData(int page) {
        // Returns before startLoading, so no loading state is begun here that would later need
        // closing.
        if (request == null) {
            return;
        }
        startLoading();
        request.request(page).submit(new ResultCallback<ApiResult<PageData<Goods>>>() {
            @Override
            public void onSuccess(ApiResult<PageData<Goods>> result) {
                // A success with no content ends the loading without handing any page to the list.
                if (result.content == null) {
                    finishLoading();
                } else {
                    // The rows go over together with this page's number and the last page's
                    // number, for example page 2 of 5.
                    setPageData(result.content.data, result.content.current_page, result.content.last_page);
                }
            }

            @Override
            public void onError(ERR err) {
                // A failure is not shown here; it only ends the loading.
                finishLoading();
            }
        });
    }
}
