/*
 * Paged list of salesman statistics, with pull-to-refresh and load-more turned on. applySearch
 * stores the filter bean and reloads. The base class then calls loadData with a page number, which
 * turns the bean's fields into query parameters, requests that page and hands the rows and page
 * numbers back through setPageData. onFinish calls finishLoading when a request completes.
 */
package com.ralvotro.tsx.main_ywy.page_ywymy.statistics_ywy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.tsx.bean.ywy.PostSearchBean;
import com.ralvotro.tsx.bean.ywy.StaBean;

import network.HttpResponse;

import callback.ActivityRequestCallback;

import model.ApiResult;
import paging.PageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import adapter.StatisticsAdapter;

import app.api.HttpHelper;

public class StatisticsListView extends BaseLitsViewGroup {
    /**
     * Holds the caller's object by reference, so the activity and this view share one bean.
     */
    public PostSearchBean searchBean;

    public StatisticsListView(Context context) {
        super(context);
    }

    public StatisticsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatisticsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new StatisticsAdapter(new ArrayList<>());
    }

    public void applySearch(PostSearchBean searchBean) {
        this.searchBean = searchBean;
        reload();
    }

    @Override
    protected void loadData(int page) {
        //判断筛选对象是否为空
        if (searchBean == null) {
            // Covers a load that runs before any applySearch call. In that case every filter is
            // sent with the new bean's default values.
            searchBean = new PostSearchBean();
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("start", searchBean.start_time);
        paramsMap.put("end", searchBean.end_time);
        paramsMap.put("keyword", searchBean.edt_string);
        paramsMap.put("sortOrder", searchBean.sortOrder);
        paramsMap.put("sortField", searchBean.sortField);
        paramsMap.put("pageSize", searchBean.page_size);
        // Writes the page number onto the shared bean, so the activity's bean also records the
        // last requested page.
        searchBean.page = page;
        paramsMap.put("pageNumber", page);
        HttpHelper.getWithParams(
                paramsMap,
                "https://mall.shop.example/api/salesman/center/salesman_statistics",
                new ActivityRequestCallback<ApiResult<PageData<StaBean>>>(MyApp.getInstance()) {
                    @Override
                    public void onFinish() {
                        finishLoading();
                    }

                    @Override
                    public void onSuccess(HttpResponse<ApiResult<PageData<StaBean>>> response) {
                        // current_page and last_page come from the server response, not from the
                        // page that was requested.
                        setPageData(response.body().content.data,response.body().content.current_page,response.body().content.last_page);
                    }
                }
        );
    }

}
