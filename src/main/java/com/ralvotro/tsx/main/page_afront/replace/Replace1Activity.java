/*
 * First step of changing the bound phone number. It fetches the current number, sends an SMS code
 * to it, and checks the entered code before opening Replace2Activity with that number. loadData
 * fills mobile, which the send and verify requests both reuse, so those requests depend on it
 * having arrived; if the number can't be loaded, the screen closes. After each successful send, a
 * CountDownTimer locks the send button for thirty seconds, and onDestroy cancels the timer.
 */
package com.ralvotro.tsx.main.page_afront.replace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.HttpHelper;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.tools.ClipboardUtil;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

import network.HttpResponse;

import model.ApiResult;

import callback.ActivityRequestCallback;

import java.util.HashMap;
import java.util.Map;

public class Replace1Activity extends BaseXActivity {


    private TextView okButton;
    private TextView phoneTextView;
    private TextView sendCodeButton;
    private EditText codeEditText;
    /**
     * Set only by loadBoundPhone; it stays null until that request succeeds.
     */
    private String mobile;
    private CodeCountDownTimer codeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_1;
    }

    @Override
    protected void initView() {
        super.initView();
        okButton = findViewById(R.id.rep1_ok);
        phoneTextView = findViewById(R.id.re1_phone);
        sendCodeButton = findViewById(R.id.re1_fscode);
        codeEditText = findViewById(R.id.re1_code);
        ClipboardUtil.setupEditText(codeEditText);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("换绑手机");

    }

    @Override
    protected void loadData() {
        super.loadData();
        loadBoundPhone();
    }

    @Override
    protected void initListener() {
        super.initListener();
        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                verifyCode();
            }
        });
        sendCodeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                sendSmsCode();
            }
        });
    }

    private void sendSmsCode() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // Uses the same type value that verifyCode and the send request in Replace2Activity use.
        params.put("type", 3);
        HttpHelper.postForm(params, "https://shop.example/api/user/common/sendSms", new ActivityRequestCallback<ApiResult<Object>>(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<Object>> response) {
                // 30 000 ms with 1 000 ms ticks gives about thirty onTick calls before onFinish
                // re-enables the button.
                codeTimer = new CodeCountDownTimer(30 * 1000, 1000);
                codeTimer.start();
                ToastUtil.show("发送成功");
            }
        });
    }

    private void loadBoundPhone() {
        showLoading();
        HttpHelper.get("https://shop.example/api/user/accountSecurity/findMobile", new ActivityRequestCallback<ApiResult<HashMap<String, String>>>(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<HashMap<String, String>>> response) {
                // Needs both non-null content and a non-empty mobile. Otherwise the screen closes,
                // because the later steps cannot work without the number.
                if (response.body().content != null && !TextUtils.isEmpty(response.body().content.get("mobile"))) {
                    mobile = response.body().content.get("mobile");
                    phoneTextView.setText("已绑定的手机号: " + mobile);
                } else {
                    ToastUtil.show("获取手机号失败");
                    finish();
                }
            }

            @Override
            public void onError(HttpResponse<ApiResult<HashMap<String, String>>> response) {
                // Lets the base callback handle the error first, then closes the screen.
                super.onError(response);
                finish();
            }
        });
    }

    private void verifyCode() {
        // Trimming makes a code of only spaces count as empty.
        if (TextUtils.isEmpty(codeEditText.getText().toString().trim())) {
            ToastUtil.show("请填写验证码");
            return;
        }
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", codeEditText.getText().toString().trim());
        params.put("type", 3);
        HttpHelper.postForm(params, "https://shop.example/api/user/common/verifySms", new ActivityRequestCallback<ApiResult<Object>>(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<Object>> response) {
                // Only code 200 moves on. It passes the verified old number to the next step and
                // finishes this step so Back skips it.
                if (response.body().code == 200) {
                    Replace2Activity.start(Replace1Activity.this, mobile);
                    finish();
                } else {
                    ToastUtil.show(response.body().message);
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, Replace1Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the button after the activity is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Non-static inner class so it can reach sendCodeButton on the enclosing activity.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setClickable(false);
            // Integer division drops the remainder, for example 29 400 ms shows as 29.
            sendCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }
}
