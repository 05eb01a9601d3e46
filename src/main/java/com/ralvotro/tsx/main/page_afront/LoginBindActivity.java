/*
 * Binds an existing account to third-party login data. The screen is opened with a JSON string of
 * that data, and the user enters an account and password for bindLogin to send with it. The
 * activity finishes at once when no data arrives, and bindLogin parses the same string into a map
 * before submitting. On a 200 result the returned token is saved, every stacked activity is closed
 * and the main screen opens; other results and errors only show a toast. Clicks reach
 * onViewClicked through the generated binding class.
 */
package com.ralvotro.tsx.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.loading.LoadingView;
import com.ralvotro.tsx.base.xxbase.ActivityStack;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.main.page_afront.register.Register1Activity;
import com.ralvotro.tsx.tools.ToastUtil;

import api.requests.MallApi;

import user.UserStore;

import keyboard.KeyboardUtils;

import java.util.Map;

import callback.ResultCallback;

import model.ApiResult;

public class LoginBindActivity extends BaseXActivity {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psd)
     EditText etPsd;

    private LoadingView loadingView;

    /**
     * Raw JSON received at start; it is forwarded unchanged to registration and parsed into a map
     * for the bind request.
     */
    private String thirdPartyInfo;

    /**
     * params should be the JSON text; an empty value makes initData close the screen straight
     * away.
     */
    public static void start(Context context, String params) {
        Intent starter = new Intent(context, LoginBindActivity.class);
        starter.putExtra("", params);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            thirdPartyInfo = intent.getStringExtra("");
        }
        // Null and empty both finish the activity, since the bind request cannot be built without
        // this data.
        if (TextUtils.isEmpty(thirdPartyInfo)) {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Re-fetches the same views ButterKnife bound, so both fields are set whichever of the two
        // assignments runs last.
        etAccount = findViewById(R.id.et_account);
        etPsd = findViewById(R.id.et_psd);
    }


    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_close:  //返回键
                finish();
                break;
            case R.id.tv_btn_forgetpsd:  //忘记密码
                ForgetActivity.start(this);
                break;
            case R.id.tv_btn_login: //登录
                bindLogin();
                break;
            case R.id.tv_btn_register: //注册
                // Passes the raw data on and finishes this screen, so registration replaces
                // binding rather than stacking on it.
                Register1Activity.startWithWxCode(this, thirdPartyInfo);
                finish();
                break;
        }
    }

    /**
     * Both values are trimmed, so input of only spaces counts as empty and stops here with a
     * toast.
     */
    public void bindLogin() {
        String account = etAccount.getText().toString().trim();
        if (account.length() < 1) {
            ToastUtil.show("");
            return;
        }
        String psd = etPsd.getText().toString().trim();
        if (psd.length() < 1) {
            ToastUtil.show("");
            return;
        }
        //关闭键盘
        KeyboardUtils.hideKeyboard(LoginBindActivity.this);

        // Created once and reused on later attempts.
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        //解析数据
        Map map = null;
        // A parse failure is swallowed and leaves map null, which falls into the toast-and-finish
        // branch below, the same as empty data.
        try {
            if (!TextUtils.isEmpty(thirdPartyInfo)) {
                map = (Map) JSON.parse(thirdPartyInfo);
            }
        } catch (Exception e) {

        }
        if (map == null) {
            ToastUtil.show("");
            finish();
            return;
        }

        loadingView.show();
        //登录
        MallApi.bindWechatAccount(account, psd, map).submit(new ResultCallback<ApiResult<String>>() {
            @Override
            public void onError(ERR err) {
                if (loadingView != null) {
                    loadingView.hide();
                }
                ToastUtil.show("");
            }

            @Override
            public void onSuccess(ApiResult<String> result) {
                if (loadingView != null) {
                    loadingView.hide();
                }
                // The code checked is the one inside ApiResult. On 200 the token is stored, and
                // finishAll runs before MainActivity.start so the new main screen is left on its
                // own.
                if (result.getCode() == 200) {
                    //token
                    UserStore.saveToken(result.getContent());
                    //关闭全部页面
                    ActivityStack.getInstance().finishAll();
                    //打开首页
                    MainActivity.start(LoginBindActivity.this, 0);
                } else {
                    ToastUtil.show(result.getMessage());
                }
            }
        });
    }
}
