/*
 * Lets a user reset their password after phone verification. The send-code link checks the phone
 * number and posts it to the SMS endpoint. A successful send starts ForgetCodeTimer, which
 * disables the link and counts down for 30 seconds. The submit button checks all five inputs in a
 * fixed order, posts username, phone, code and new password to the reset endpoint, and closes the
 * screen on a 200 reply. If a user is logged in, initView prefills and locks the username field,
 * and onDestroy cancels any running timer.
 */
package com.ralvotro.tsx.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import user.UserStore;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

import model.ApiResult;

import callback.ActivityRequestCallback;

import app.api.HttpHelper;

import keyboard.KeyboardUtils;

import network.HttpResponse;

import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends BaseXActivity {

    private EditText usernameInput;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private TextView sendCodeText;
    private TextView submitText;
    private ImageView passwordToggle;
    private ImageView confirmPasswordToggle;
    /**
     * Each flag starts false, so the first click on its eye icon reveals that field's text.
     */
    private boolean passwordVisible;
    private boolean confirmPasswordVisible;
    /**
     * Null until the first successful SMS send. Only the latest timer is referenced, and that one
     * is cancelled in onDestroy.
     */
    private ForgetCodeTimer codeTimer;

    /**
     * Checks the phone field before any network call. A value that is empty after trimming stops
     * with one toast, and a length other than 11 stops with another. The length check counts the
     * untrimmed text, so an 11-digit number with a trailing space (length 12) is rejected, while
     * the trimmed value is what gets sent. The loading indicator shown here is hidden again in
     * onFinish.
     */
    private void sendSmsCode() {
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            ToastUtil.show("请填写手机号码");
            return;
        }
        if (phoneInput.getText().length() != 11) {
            ToastUtil.show("请填写正确的手机号码");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phoneInput.getText().toString().trim());
        // This screen sends type 2, while the login screen sends type 1 to the same endpoint.
        params.put("type", 2);
        HttpHelper.postForm(params, "https://mall.shop.example/api/user/common/sendSms", new ActivityRequestCallback<ApiResult<Object>>(ForgetActivity.this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<Object>> response) {
                // A non-200 code shows the server's message and starts no timer, so the link stays
                // clickable for a retry.
                if (response.code() != 200) {
                    ToastUtil.show(response.body().message);
                    return;
                }
                // 30000 ms counted in 1000 ms steps keeps the link disabled for about 30 seconds.
                codeTimer = new ForgetCodeTimer(30000, 1000);
                codeTimer.start();
                ToastUtil.show("发送成功");
            }

            @Override
            public void onError(HttpResponse<ApiResult<Object>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    /**
     * Stops at the first failing check, so each tap shows at most one toast. The order is:
     * username, phone present, phone length exactly 11, code, new password, confirmation, then
     * equality. Passwords are compared after trimming, so "abc " and "abc" count as equal, and the
     * trimmed new password is what gets sent.
     */
    private void resetPassword() {
        // 验证用户名
        if (TextUtils.isEmpty(usernameInput.getText().toString().trim())) {
            ToastUtil.show("请填用户名");
            return;
        }
        // 验证手机号
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            ToastUtil.show("请填写手机号码");
            return;
        }
        if (phoneInput.getText().length() != 11) {
            ToastUtil.show("请填写正确的手机号码");
            return;
        }

        // 验证验证码
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtil.show("请填写验证码");
            return;
        }

        // 验证新密码
        if (TextUtils.isEmpty(newPasswordInput.getText().toString().trim())) {
            ToastUtil.show("请填新密码");
            return;
        }
        // 验证确认密码
        if (TextUtils.isEmpty(confirmPasswordInput.getText().toString().trim())) {
            ToastUtil.show("请填再次填写密码");
            return;
        }
        // 验证两次密码是否一致
        if (!newPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())) {
            ToastUtil.show("密码不一致");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("username", usernameInput.getText().toString().trim());
        params.put("mobile", phoneInput.getText().toString().trim());
        params.put("code", codeInput.getText().toString().trim());
        params.put("password", newPasswordInput.getText().toString().trim());
        HttpHelper.postForm(params, "https://mall.shop.example/api/user/accountSecurity/verifyResetPassword", new ActivityRequestCallback<ApiResult<Object>>(ForgetActivity.this) {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<Object>> response) {
                // Only a 200 reply closes the screen. Any other code keeps the inputs filled so
                // the user can correct them and submit again.
                if (response.code() == 200) {
                    ToastUtil.show("重置密码成功");
                    finish();
                } else {
                    ToastUtil.show(response.body().message);
                }
            }

            @Override
            public void onError(HttpResponse<ApiResult<Object>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    /**
     * A non-static inner class, so it can write to the enclosing activity's sendCodeText.
     */
    class ForgetCodeTimer extends CountDownTimer {

        public ForgetCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCodeText.setText("获取验证码");
            sendCodeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off on every tick, and onFinish restores both the click and
            // the original label. Integer division truncates, so 29500 ms left shows as 29.
            sendCodeText.setClickable(false);
            sendCodeText.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * No extras are passed. The screen takes everything from user input and UserStore.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ForgetActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to views of a destroyed activity. The null
        // check covers a screen where no code was ever sent.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        // 初始化视图控件
        usernameInput = findViewById(R.id.forg_name);
        phoneInput = findViewById(R.id.forg_phone);
        codeInput = findViewById(R.id.forg_code);
        newPasswordInput = findViewById(R.id.forg_pass);
        confirmPasswordInput = findViewById(R.id.forg_cfpass);
        sendCodeText = findViewById(R.id.forg_fscode);
        submitText = findViewById(R.id.forg_ok);
        passwordToggle = findViewById(R.id.forg_passyj);
        confirmPasswordToggle = findViewById(R.id.forg_cfpassyj);
        // Only when logged in with a non-empty username is the field filled and made
        // non-focusable, so the reset is sent for that account. Otherwise the user types the
        // username.
        if (UserStore.isLoggedIn()) {
            if (!TextUtils.isEmpty(UserStore.getUser().user_info.username)) {
                usernameInput.setText(UserStore.getUser().user_info.username);
                usernameInput.setFocusable(false);
            }
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // 设置标题
        setTitleText("重置密码");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 设置提交按钮点击监听
        submitText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                KeyboardUtils.hideKeyboard(ForgetActivity.this);
                resetPassword();
            }
        });

        // 设置发送验证码点击监听
        sendCodeText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                KeyboardUtils.hideKeyboard(ForgetActivity.this);
                sendSmsCode();
            }
        });

        // 设置新密码显示/隐藏切换
        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (passwordVisible) {
                    passwordToggle.setImageResource(R.drawable.icon_login_psd_unscan);
                    newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // The cursor is moved to the end of the text after each switch, so it stays
                    // after the last character.
                    newPasswordInput.setSelection(newPasswordInput.getText().length());
                } else {
                    passwordToggle.setImageResource(R.drawable.icon_login_psd_scan);
                    newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPasswordInput.setSelection(newPasswordInput.getText().length());
                }
                // The flag flips after the switch, so it records the state just applied.
                passwordVisible = !passwordVisible;
            }
        });

        // 设置确认密码显示/隐藏切换
        confirmPasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmPasswordVisible) {
                    confirmPasswordToggle.setImageResource(R.drawable.icon_login_psd_unscan);
                    confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
                } else {
                    confirmPasswordToggle.setImageResource(R.drawable.icon_login_psd_scan);
                    confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
                }
                confirmPasswordVisible = !confirmPasswordVisible;
            }
        });
    }

    @Override
    protected int getLayoutId() {
       return R.layout.activity_forget_pass;
    }

}
