/*
 * Custom list view that fetches the user's proposals page by page and feeds each page into the
 * base list group. The base class supplies the adapter and empty view through createAdapter and
 * createEmptyView, then asks for a page through loadData. loadData requests the matching server
 * page and, on reply, ends the loading state before it either hands the rows to setPageData or
 * shows the server's message.
 */
package com.ralvotro.tsx.main.page_home.live.tishi_act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import adapter.LiveTsAdapter;

import api.requests.MallApi;

import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseLitsViewGroup;
import model.ApiResult;
import com.ralvotro.tsx.bean.live_bean.LiveTsBean;
import com.ralvotro.tsx.tools.ToastUtil;

import paging.PageData;

import java.util.ArrayList;

import callback.ResultCallback;

/**
 * Paged list of complaints and suggestions loaded from MallApi.getMyProposals.
 */
public class LiveTsListView extends BaseLitsViewGroup {
    public LiveTsListView(Context context) {
        super(context);
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter createAdapter() {
        // Starts empty; rows arrive only through setPageData in loadData.
        return new LiveTsAdapter(new ArrayList<>());
    }

    private View getEmpView() {
        return View.inflate(getContext(), R.layout.home_view_empty_1, null);
    }

    @Override
    protected View createEmptyView() {
        return getEmpView();
    }

    @Override
    protected void loadData(int page) {
        // Subtracts one from the page number before the request, so page 1 is sent as index 0 and
        // page 2 as index 1.
        MallApi.getMyProposals(page - 1)
                .submit(new ResultCallback<ApiResult<PageData<LiveTsBean>>>() {
                    @Override
                    public void onSuccess(ApiResult<PageData<LiveTsBean>> data) {
                        // finishLoading runs for every outcome: a 200 code, any other code and a
                        // transport error. This stops the loading state even when no rows arrive.
                        finishLoading();
                        if (data.getCode() == 200) {
                            // Passes the rows together with the server's current_page and
                            // last_page for the base class's paging.
                            setPageData(data.getContent().data, data.getContent().current_page, data.getContent().last_page);
                        } else {
                            // Any code other than 200 leaves the list unchanged and only shows the
                            // server message.
                            ToastUtil.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        // Errors end the loading state and show nothing; setPageData is not
                        // called, so the current rows stay.
                        finishLoading();
                    }
                });
    }

    public LiveTsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
