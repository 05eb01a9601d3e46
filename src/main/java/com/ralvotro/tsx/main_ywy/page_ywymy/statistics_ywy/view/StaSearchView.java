/*
 * Search bar for the statistics screen that combines a keyword box with a start and end time
 * picker. When the keyword view reports a change, the keyword is stored and notifySearch builds a
 * fresh PostSearchBean from it and from the time view's current start and end strings. It then
 * passes that bean to the listener with status 100. The time range is read only at that moment,
 * and nothing here starts a search when only the time changes.
 */
package com.ralvotro.tsx.main_ywy.page_ywymy.statistics_ywy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.ywy.PostSearchBean;
import com.ralvotro.tsx.main_ywy.page_view.EdtYwySearchView;
import com.ralvotro.tsx.main_ywy.page_view.TimeYwyStateView;
import com.ralvotro.tsx.tools.ViewChangeListener;

import logging.ErrorLogger;

public class StaSearchView extends BaseXViewGroup {
    private EdtYwySearchView keywordView;
    private TimeYwyStateView timeView;
    private PostSearchBean searchBean;
    private String keyword;

    public StaSearchView(Context context) {
        super(context);
    }

    public StaSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ywy_sta_search;
    }

    @Override
    public void initView() {
        super.initView();
        timeView = findViewById(R.id.time_ywy_view);
        keywordView = findViewById(R.id.det_ywy_view);
        keywordView.setHint("请输入业务员名称");
    }

    @Override
    protected void initListener() {
        super.initListener();
        //返回查询数据
        keywordView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int status, Object... args) {
                // Null or empty input becomes "", so the bean never carries a null keyword.
                keyword = TextUtils.isEmpty((String) args[0]) ? "" : (String) args[0];
                notifySearch();
            }
        });
    }

    //返回查询数据
    private void notifySearch() {
        try {
            // A new bean is built each time, so the receiver gets a snapshot rather than this
            // view's live object.
            searchBean = new PostSearchBean();
            searchBean.edt_string = keyword;
            searchBean.start_time = timeView.getSTimeString();
            searchBean.end_time = timeView.getETimeString();
            getListener().onViewChange(100, searchBean);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
