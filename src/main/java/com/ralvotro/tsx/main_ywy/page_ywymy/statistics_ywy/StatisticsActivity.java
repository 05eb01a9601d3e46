/*
 * Shows a paged list of salesman statistics that can be filtered by keyword and time range and
 * sorted by buyer count or sales. initData creates one PostSearchBean and the sort labels, and
 * initView hands those labels to the sort view, so initData has to run first. The search and sort
 * listeners both update that same bean and then call applySearch, which keeps a reference to it.
 * Because of this, each filter survives changes to the other.
 */
package com.ralvotro.tsx.main_ywy.page_ywymy.statistics_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.bean.ywy.PostSearchBean;
import com.ralvotro.tsx.main_ywy.page_view.SortYwyView;
import com.ralvotro.tsx.main_ywy.page_ywymy.statistics_ywy.view.StaSearchView;
import com.ralvotro.tsx.main_ywy.page_ywymy.statistics_ywy.view.StatisticsListView;
import com.ralvotro.tsx.tools.ViewChangeListener;

import java.util.ArrayList;
import java.util.List;

public class StatisticsActivity extends BaseXActivity {
    private StaSearchView searchView;
    private SortYwyView sortView;
    private StatisticsListView listView;
    /**
     * After applySearch, listView holds this same object, so changes made here are seen by the
     * list on its next load.
     */
    private PostSearchBean searchBean; // 搜索
    private List<String> sortItems;

    public static void startStatistics(Context context) {
        Intent intent = new Intent(context, StatisticsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        searchView = findViewById(R.id.sta_search_view);
        sortView = findViewById(R.id.ywy_sort_view);
        listView = findViewById(R.id.sta_list_view);
        // sortItems is still null here unless initData ran before initView.
        sortView.setData(sortItems);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitleText("业务员统计");
        searchBean = new PostSearchBean();
        sortItems = new ArrayList<>();
        sortItems.add("购买人数");
        sortItems.add("销售额");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load uses the fresh bean, so no keyword, time range or sort is set yet.
        listView.applySearch(searchBean);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 搜索
        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int status, Object... args) {
                // args[0] is the bean built by StaSearchView. Only its keyword and times are
                // copied, so the sortField and sortOrder set earlier stay in place.
                PostSearchBean search = (PostSearchBean) args[0];
                searchBean.edt_string = search.edt_string;
                searchBean.start_time = search.start_time;
                searchBean.end_time = search.end_time;
                listView.applySearch(searchBean);
            }
        });
        // 排序
        sortView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int status, Object... args) {
                // args[0] is the item label and must equal a string in sortItems exactly. For
                // args[2], 1 means ascending and 2 descending. Any other order leaves the
                // previous sortOrder.
                String type = (String) args[0];
                int order = (int) args[2];
                // A label that matches no case leaves sortField unchanged, but the list still
                // reloads. For example, "销售额" with order 1 gives sortField "3" and sortOrder
                // "asc".
                switch (type) {
                    case "购买人数": //购买人数
                        searchBean.sortField = "1"; //排序字段 1=购买人数 3=销售额
                        if (order == 2) { //排序方式 升序asc 降序desc
                            searchBean.sortOrder = "desc";
                        }
                        if (order == 1) {
                            searchBean.sortOrder = "asc";
                        }
                        break;
                    case "销售额":  //销售额
                        searchBean.sortField = "3"; //排序字段 1=购买人数 3=销售额
                        if (order == 2) {
                            searchBean.sortOrder = "desc";
                        }
                        if (order == 1) {
                            searchBean.sortOrder = "asc";
                        }
                        break;
                }
                listView.applySearch(searchBean);
            }
        });
    }
}
