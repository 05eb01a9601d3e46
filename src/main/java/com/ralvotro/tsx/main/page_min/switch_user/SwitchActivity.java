/*
 * Shows the other member accounts linked to the current user and switches to one of them. loadData
 * calls loadAccounts, which fetches the account list and fills the header, the list and the hint.
 * Tapping a list item calls switchAccount, which posts that item's username, stores the returned
 * token and restarts into MainActivity. Each request shows a loading indicator and hides it in
 * onFinish, so the indicator clears on success and on error.
 */
package com.ralvotro.tsx.main.page_min.switch_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import user.UserStore;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.bean.min_bean.AccountData;
import com.ralvotro.tsx.bean.min_bean.AccountItem;
import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.tools.ToastUtil;

import network.HttpResponse;

import app.api.HomeRepository;
import app.api.HttpHelper;

import model.ApiResult;

import callback.ActivityRequestCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SwitchActivity extends BaseXActivity {
    private SwithListView listView;
    private TextView nameText;
    private TextView phoneText;
    private TextView companyText;
    private TextView hintText;
    private LinearLayout otherLayout;

    private void loadAccounts() {
        showLoading();
        HttpHelper.get("https://mall.store.example/api/user/common/multipleList", new ActivityRequestCallback<ApiResult<AccountData>>(SwitchActivity.this) {

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<AccountData>> result) {
                // The header name and company are set from the response whether or not other
                // accounts exist.
                AccountData accountData = result.body().content;
                nameText.setText(accountData.getUsername());
                companyText.setText(accountData.getBusiness_name());
                // A non-empty list shows the phone and the list section and hides the hint. An
                // empty list shows the hint and hides the section instead.
                if (accountData.getList().size() > 0) {
                    hintText.setVisibility(View.GONE);
                    phoneText.setText(accountData.getMobile());
                    listView.setData(accountData.getList());
                    otherLayout.setVisibility(View.VISIBLE);
                } else {
                    // The hint text depends on the mobile number. An empty number gives the "no
                    // phone bound" text; otherwise the number is embedded in the "no other
                    // members" text.
                    if (TextUtils.isEmpty(accountData.getMobile())) {
                        hintText.setText("暂未绑定手机号");
                    } else {
                        hintText.setText("手机号为" + accountData.getMobile() + "暂无其他会员");
                    }
                    hintText.setVisibility(View.VISIBLE);
                    // Passes a fresh empty list so that items from an earlier load do not stay
                    // visible.
                    listView.setData(new ArrayList<>());
                    otherLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(HttpResponse<ApiResult<AccountData>> result) {
                // Shows the exception's message directly as the toast text.
                ToastUtil.show(result.getException().getMessage());
            }
        });

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SwitchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch;
    }

    private void switchAccount(AccountItem accountItem) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // Only the selected item's username is sent to identify the target account.
        params.put("username", accountItem.username);
        HttpHelper.postForm(params, "https://mall.store.example/api/user/common/changeUser", new ActivityRequestCallback<ApiResult<String>>(SwitchActivity.this) {

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<String>> result) {
                ToastUtil.show("切换成功");
                // The returned content is stored as the new token first. After that the home data
                // is ensured and MainActivity opens with arguments 0 and 1.
                UserStore.saveToken(result.body().content);
                HomeRepository.getInstance().ensureHomePage();
                MainActivity.start(SwitchActivity.this, 0, 1);

            }

            @Override
            public void onError(HttpResponse<ApiResult<String>> result) {
                ToastUtil.showError(result);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        listView = findViewById(R.id.swith_list_view);
        nameText = findViewById(R.id.tv_name);
        companyText = findViewById(R.id.tv_company);
        phoneText = findViewById(R.id.tv_phone);
        hintText = findViewById(R.id.tv_hint);
        otherLayout = findViewById(R.id.unit_other);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("切换会员");
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadAccounts();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // position indexes the adapter's data, which SwithListView fills from the list passed to
        // setData. The item must therefore be an AccountItem for the cast below.
        listView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switchAccount((AccountItem) listView.getAdapter().getData().get(position));

            }
        });
    }
}
