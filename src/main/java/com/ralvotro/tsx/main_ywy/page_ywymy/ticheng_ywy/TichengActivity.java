/*
 * Shows a paged list of product commissions, with a search by product name and two sort columns:
 * percentage commission and quantity commission. initData creates one PostSearchBean and the sort
 * labels, initView passes those labels to the sort view, and loadData runs the first search. Both
 * listeners edit that same bean and call applySearch again, so the name and sort settings persist
 * across each other's changes.
 */
package com.ralvotro.tsx.main_ywy.page_ywymy.ticheng_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.bean.ywy.PostSearchBean;
import com.ralvotro.tsx.main_ywy.page_view.EdtYwySearchView;
import com.ralvotro.tsx.main_ywy.page_view.SortYwyView;
import com.ralvotro.tsx.main_ywy.page_ywymy.ticheng_ywy.view.TichengListView;
import com.ralvotro.tsx.tools.ViewChangeListener;

import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class TichengActivity extends BaseXActivity {
    private EdtYwySearchView edtView;
    private SortYwyView sortView;
    private TichengListView listView;
    private PostSearchBean searchBean; // 搜索
    private List<String> sortItems;

    public static void startTicheng(Context context) {
        Intent intent = new Intent(context, TichengActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        edtView = findViewById(R.id.tic_edt_view);
        sortView = findViewById(R.id.tic_sort_view);
        listView = findViewById(R.id.tic_list_view);
        //赋值筛选数据
        sortView.setData(sortItems);
        edtView.setHint("请输入商品名称");
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitleText("商品提成");
        searchBean = new PostSearchBean();
        sortItems = new ArrayList<>();
        sortItems.add("商品比例提成");
        sortItems.add("商品数量提成");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticheng;
    }

    @Override
    protected void loadData() {
        super.loadData();
        listView.applySearch(searchBean);
    }

    @Override
    protected void initListener() {
        super.initListener();
        //关键字搜索
        edtView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int status, Object... args) {
                // Stored exactly as given, including null or empty. Unlike StaSearchView, there is
                // no conversion to "".
                searchBean.goods_name = (String) args[0];
                listView.applySearch(searchBean);
            }
        });
        //排序搜索
        sortView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int status, Object... args) {
                // The column is chosen by the number in args[1], whereas StatisticsActivity
                // switches on the label in args[0]. Any value other than 0 or 1 changes nothing,
                // but the list still reloads.
                int type = (int) args[1];
                int order = (int) args[2];
                switch(type) {
                    case 0: //商品比例提成
                        ErrorLogger.log(order);
                        // Order 1 means ascending and 2 descending. Any other order keeps
                        // the previous value.
                        if (order == 2) { //排序方式 升序asc 降序desc
                            searchBean.total_sort = "desc";
                        }
                        if (order == 1) {
                            searchBean.total_sort = "asc";
                        }
                        break;
                    // Each column has its own field, so setting number_sort leaves total_sort as
                    // it was. For example, case 0 with order 1 followed by case 1 with order 2
                    // leaves total_sort "asc" and number_sort "desc".
                    case 1: //商品数量提成
                        ErrorLogger.log(order);
                        if (order == 2) {
                            searchBean.number_sort = "desc";
                        }
                        if (order == 1) {
                            searchBean.number_sort = "asc";
                        }
                        break;
                }
                listView.applySearch(searchBean);
            }
        });
    }
}
