/*
 * Opens a list screen whose content depends on the int type in the intent. start puts the type and
 * a flag into the extras. initData reads the type and sets the title, and loadData adds and
 * reloads the list view only for type 3. Any other type leaves an empty title and an empty box.
 * WithdrawListView is a paged list of withdrawal rows from MallApi: an answer with content goes to
 * setPageData, and every other outcome just calls finishLoading.
 */
package com.ralvotro.tsx.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import api.requests.MallApi;

import callback.ResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.bean.ywy.WithdrawBean;

import model.ApiResult;
import paging.PageData;

import java.util.ArrayList;
import java.util.List;

/** A list screen chosen by type; type 3 is the withdrawal history ("提现历史"), the only one opened. */
public class CommonListActivity extends BaseXActivity {

    /**
     * Read once from the intent in initData, and loadData relies on it.
     */
    private int type;

    public static void start(Context context, int type, boolean flag) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Defaults to 0 when the extra is missing, which shows neither a title nor a list.
        type = getIntent().getIntExtra("type", 0);
        setTitleText(type == 3 ? "提现历史" : "");
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (type == 3) {
            WithdrawListView listView = new WithdrawListView(this);
            ((FrameLayout) findViewById(R.id.common_list_box)).addView(listView);
            // reload starts the first page request through WithdrawListView.loadData.
            listView.reload();
        }
    }

    /** The salesman's withdrawals, newest first, paged. */
    static class WithdrawListView extends BaseLitsViewGroup {

        WithdrawListView(Context context) {
            super(context);
        }

        @Override
        protected BaseQuickAdapter createAdapter() {
            return new BaseQuickAdapter<WithdrawBean, BaseViewHolder>(R.layout.item_ywy_row, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, WithdrawBean item) {
                    // Bank, account number and account holder in one line, separated by single
                    // spaces. The right column shows the amount with a leading minus, as in
                    // "-¥100".
                    helper.setText(R.id.ywy_row_title, item.bank_name + " " + item.account_number + " " + item.account_name);
                    helper.setText(R.id.ywy_row_left, item.create_time + "  " + item.status);
                    helper.setText(R.id.ywy_row_right, "-¥" + item.amount);
                }
            };
        }

        @Override
        protected void loadData(int page) {
            // getWithdrawalRecords asks for page + 1
            MallApi.getWithdrawalRecords(page - 1).submit(new ResultCallback<ApiResult<PageData<WithdrawBean>>>() {
                @Override
                public void onSuccess(ApiResult<PageData<WithdrawBean>> result) {
                    // Without content, setPageData never runs, so finishLoading is called here
                    // instead.
                    if (result.content == null) {
                        finishLoading();
                        return;
                    }
                    setPageData(result.content.data, result.content.current_page, result.content.last_page);
                }

                @Override
                public void onError(ERR err) {
                    finishLoading();
                }
            });
        }
    }
}
