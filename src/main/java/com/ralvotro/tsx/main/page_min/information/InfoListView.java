/*
 * Paged list view that searches records by a keyword. setKeyWord stores the keyword, and each page
 * request sends it with the page number and a fixed page size of 30. startLoading and
 * finishLoading bracket every request. A successful response hands the page's items and page
 * counters back to the base class through setPageData. The adapter starts empty and is filled only
 * from those responses.
 */
package com.ralvotro.tsx.main.page_min.information;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.tsx.bean.min_bean.InfoBean;

import network.HttpResponse;

import callback.ActivityRequestCallback;

import app.api.HttpHelper;

import model.ApiResult;
import paging.PageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import info.InfoListAdapter;

public class InfoListView extends BaseLitsViewGroup {
    /**
     * Sent as the keyWords parameter on every page request; it stays null until setKeyWord is
     * first called.
     */
    private String keyWord;
    public InfoListView(Context context) {
        super(context);
    }

    public InfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Starts with an empty list; rows arrive only through setPageData after a request
        // succeeds.
        return new InfoListAdapter(new ArrayList<>());
    }

    @Override
    protected int getBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Setting the keyword always calls reload, so every search reloads from the first page, even
     * when the text has not changed.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        reload();
    }

    @Override
    protected void loadData(int page) {
        // Loading is started here and ended only in the callback's onFinish, so the two calls
        // always pair across the request.
        startLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("keyWords", keyWord);
        params.put("pageNumber", page);
        // Fixed page size of 30 items; changing it changes how many rows each page adds.
        params.put("pageSize", 30);
        HttpHelper.getWithParams(params, "https://store.example/api/goods/goodsQualification", new ActivityRequestCallback<ApiResult<PageData<InfoBean>>>(getContext()) {
            @Override
            public void onFinish() {
                finishLoading();
            }
            @Override
            public void onSuccess(HttpResponse<ApiResult<PageData<InfoBean>>> response) {
                // current_page and last_page from the response drive the base class paging, together
                // with the data for the page.
                setPageData(response.body().content.data, response.body().content.current_page, response.body().content.last_page);
            }
        });
    }
}
