/*
 * Second step of changing the bound phone number. It takes a new number, sends an SMS code to that
 * number, and submits the number, the code and the current username to the mobile-change endpoint.
 * On success it opens the login screen; request errors close this screen. Both inputs are read
 * straight from the text views on each click. The same thirty-second CountDownTimer as in
 * Replace1Activity guards the send button and is cancelled in onDestroy.
 */
package com.ralvotro.tsx.main.page_afront.replace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.api.HttpHelper;

import user.UserStore;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.main.page_afront.LoginActivity;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

import network.HttpResponse;

import model.ApiResult;

import callback.ActivityRequestCallback;

import java.util.HashMap;
import java.util.Map;

public class Replace2Activity extends BaseXActivity {


    private TextView okButton;
    /**
     * Declared as TextView but used as an input; getText works on either, since EditText extends
     * TextView.
     */
    private TextView newPhoneEditText;
    private TextView codeEditText;
    private TextView sendCodeButton;
    private String code;
    private String phone;
    private CodeCountDownTimer codeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_2;
    }

    @Override
    protected void initView() {
        super.initView();
        newPhoneEditText = findViewById(R.id.re2_phone);
        codeEditText = findViewById(R.id.re2_code);
        sendCodeButton = findViewById(R.id.re2_fscode);
        okButton = findViewById(R.id.re2_ok);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("换绑手机");
        code = getIntent().getStringExtra("code");
        // Holds the number that start puts into the "phone" extra.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initListener() {
        super.initListener();
        sendCodeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                sendSmsCode();
            }
        });

        okButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                changeMobile();
            }
        });
    }

    private void changeMobile() {
        // The number is checked before the code, and both are trimmed, so only one of the two
        // prompts shows at a time.
        if (TextUtils.isEmpty(newPhoneEditText.getText().toString().trim())) {
            ToastUtil.show("请输入新手机号");
            return;
        }

        if (TextUtils.isEmpty(codeEditText.getText().toString().trim())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", newPhoneEditText.getText().toString().trim());
        // Reads the username from the current UserStore user, so user_info must be set by the time
        // this runs.
        params.put("username", UserStore.getInstance().user_info.username);
        params.put("code", codeEditText.getText().toString().trim());
        // Sent as query parameters on a GET, while the two SMS requests post forms.
        HttpHelper.getWithParams(params, "https://shop.example/api/user/accountSecurity/mobileChange", new ActivityRequestCallback<ApiResult<HashMap<String, String>>>(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<HashMap<String, String>>> response) {
                if (response.body().code == 200) {
                    // Passes 1 to the login screen; this activity is not finished here.
                    LoginActivity.start(Replace2Activity.this, 1);
                } else {
                    ToastUtil.show(response.body().message);
                }
            }

            @Override
            public void onError(HttpResponse<ApiResult<HashMap<String, String>>> response) {
                super.onError(response);
                // After the base callback reports the error, the screen closes and the user has to
                // start the change again.
                finish();
            }
        });
    }

    private void sendSmsCode() {
        if (TextUtils.isEmpty(newPhoneEditText.getText().toString().trim())) {
            ToastUtil.show("请输入新手机号");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", newPhoneEditText.getText().toString().trim());
        params.put("type", 3);
        HttpHelper.postForm(params, "https://shop.example/api/user/common/sendSms", new ActivityRequestCallback<ApiResult<Object>>(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<Object>> response) {
                // Any code other than 200 shows the server message and skips the countdown, so the
                // button can be pressed again right away.
                if (response.body().code != 200) {
                    ToastUtil.show(response.body().message);
                    return;
                }
                codeTimer = new CodeCountDownTimer(30 * 1000, 1000);
                codeTimer.start();
                ToastUtil.show("发送成功");
            }
        });
    }


    /**
     * Puts only the "phone" extra into the intent.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, Replace2Activity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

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
            // Disabled again on every tick, so the button stays locked until onFinish, about
            // thirty seconds later.
            sendCodeButton.setClickable(false);
            sendCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }

}
