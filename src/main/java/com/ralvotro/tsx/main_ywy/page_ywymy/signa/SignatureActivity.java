/*
 * Lets the user edit a personal signature and submit it to the server. startSignature passes the
 * current signature as an intent extra, initData reads it, and initView prefills the edit box and
 * the character counter from it. Tapping OK hides the keyboard and sends the text through
 * submitSignature. That method shows a loading state while the request runs and closes the screen
 * once the response code is 200.
 */
package com.ralvotro.tsx.main_ywy.page_ywymy.signa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

import app.api.HttpHelper;

import model.ApiResult;

import callback.ActivityRequestCallback;

import network.HttpResponse;

import keyboard.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

public class SignatureActivity extends BaseXActivity {
    private String initialSignature;//签名
    private EditText signatureEdt;
    private TextView signatureOk;
    private LinearLayout backImg;
    private TextView signatureNum;

    /**
     * The extra key "SignatureEdt" must match the key read in initData. A null signature leaves
     * the box empty.
     */
    public static void startSignature(Context context,String signature) {
        Intent intent = new Intent(context, SignatureActivity.class);
        intent.putExtra("SignatureEdt",signature);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        backImg = findViewById(R.id.signture_back);
        signatureOk = findViewById(R.id.signture_ok);
        signatureNum = findViewById(R.id.signture_num);
        signatureEdt = findViewById(R.id.signture_edt);
        //设置初始值，为了修改
        if (!TextUtils.isEmpty(initialSignature)) {
            signatureEdt.setText(initialSignature);
            signatureNum.setText(initialSignature.length()+"/30");
        }
    }

    /**
     * 提交个人签名
     *
     * @param signature 签名
     */
    public void submitSignature(String signature) {
        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("sign", signature);
        // The signature is sent as the "sign" parameter of a GET request. The callback is bound to
        // the application instance, not to this activity.
        HttpHelper.getWithParams(
                paramsMap,
                "https://mall.shop.example/api/salesman/sign",
                new ActivityRequestCallback<ApiResult<Object>>(MyApp.getInstance()) {
                    @Override
                    public void onFinish() {
                        // Clears the loading state that submitSignature showed before sending.
                        hideLoading();
                    }

                    @Override
                    public void onError(HttpResponse<ApiResult<Object>> response) {
                        ToastUtil.show(response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResponse<ApiResult<Object>> response) {
                        // Any code other than 200 shows the server's message and keeps the screen
                        // open, so the user can submit again. Only 200 closes the screen.
                        if (response.code() != 200) {
                            ToastUtil.show(response.body().message);
                            return;
                        }
                        finish();
                    }
                }
        );
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The base toolbar and back button are hidden, and backImg from the layout handles going
        // back instead.
        setShowToolbar(false);
        setShowBack(false);
        initialSignature = getIntent().getStringExtra("SignatureEdt");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initListener() {
        super.initListener();
        //完成修改
        signatureOk.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The text is sent exactly as typed, including an empty string.
                String signature = signatureEdt.getText().toString();
                KeyboardUtils.hideKeyboard(signatureEdt);
                submitSignature(signature);
            }
        });
        //显示已输入字数
        signatureEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count , int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Recomputes the counter from the current length after every edit, so deleting
                    // down to 12 characters shows 12/30.
                    signatureNum.setText(s.length()+"/30");
                } catch (Exception e) { }
            }
        });

        //返回
        backImg.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Behaves like the system back key and closes the screen without submitting.
                onBackPressed();
            }
        });
    }
}
