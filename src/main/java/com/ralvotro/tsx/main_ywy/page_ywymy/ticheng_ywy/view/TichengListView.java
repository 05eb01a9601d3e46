/*
 * Shows the salesman's goods commissions as a paged list that can be refreshed. applySearch stores
 * the search bean and calls reload. After that, the base list group calls loadData with a page
 * number. loadData sends the bean's goods name, its two sort fields and its page size, plus that
 * page, as query parameters. It hands any returned page to setPageData and calls finishLoading
 * from onFinish. TichengAdapter draws each bean as one row of the shared row layout. loadData
 * reads searchBean with no null check, so applySearch has to run before the first load.
 */
package com.ralvotro.tsx.main_ywy.page_ywymy.ticheng_ywy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.tsx.bean.ywy.PostSearchBean;
import com.ralvotro.tsx.bean.ywy.TichengBean;

import app.api.HttpHelper;
import callback.ActivityRequestCallback;
import model.ApiResult;
import network.HttpResponse;
import paging.PageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The paged goods commission list, searched by goods name and sorted as the search bean says. */
public class TichengListView extends BaseLitsViewGroup {

    /**
     * Set only by applySearch. Every page request reads its fields, so later pages keep whichever
     * search was applied last.
     */
    private PostSearchBean searchBean;

    public TichengListView(Context context) {
        super(context);
    }

    public TichengListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TichengListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new TichengAdapter(new ArrayList<>());
    }

    /** Keeps the bean and loads page 1 with it. */
    public void applySearch(PostSearchBean searchBean) {
        this.searchBean = searchBean;
        reload();
    }

    @Override
    protected void loadData(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("goods_name", searchBean.goods_name);
        params.put("total_sort", searchBean.total_sort);
        params.put("number_sort", searchBean.number_sort);
        params.put("pageSize", searchBean.page_size);
        // The page number comes from the base class as it is and goes out as pageNumber. Page size
        // stays whatever the bean carries.
        params.put("pageNumber", page);
        HttpHelper.getWithParams(params, "https://mall.shop.example/api/salesman/center/goods_commission",
                new ActivityRequestCallback<ApiResult<PageData<TichengBean>>>(MyApp.getInstance()) {
                    @Override
                    public void onSuccess(HttpResponse<ApiResult<PageData<TichengBean>>> response) {
                        PageData<TichengBean> content = response.body().content;
                        // A response without content leaves the list unchanged. finishLoading
                        // still runs from onFinish.
                        if (content != null) {
                            // Passes the rows together with current_page and last_page to the base
                            // class.
                            setPageData(content.data, content.current_page, content.last_page);
                        }
                    }

                    @Override
                    public void onFinish() {
                        finishLoading();
                    }
                });
    }

    /** Rows: goods, specification, share of the price and amount per unit. */
    static class TichengAdapter extends BaseQuickAdapter<TichengBean, BaseViewHolder> {

        TichengAdapter(List<TichengBean> data) {
            super(R.layout.item_ywy_row, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TichengBean item) {
            helper.setText(R.id.ywy_row_title, item.goods_name + "  " + item.specification);
            // total_commission is shown as a percentage and number_commission as an amount per
            // piece. For example, 5 and 2 give "比例提成: 5%" and "数量提成: ¥2/件".
            helper.setText(R.id.ywy_row_left, "比例提成: " + item.total_commission + "%");
            helper.setText(R.id.ywy_row_right, "数量提成: ¥" + item.number_commission + "/件");
        }
    }
}
