/*
 * First registration step: the user enters a phone number, requests an SMS code, enters that code
 * and a password, and must tick the agreement box. sendSmsCode posts the number and starts a
 * 30-second countdown that disables the send button. verifySmsCode posts the number and code, and
 * when the body code is 200 it hands phone and password to Register2Activity and finishes. The
 * countdown timer is shared between the send callback and onDestroy, which cancels it. The
 * agreement text carries two clickable spans that open a web page.
 */
package com.ralvotro.tsx.main.page_afront.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.HttpHelper;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.main.page_afront.LoginActivity;
import com.ralvotro.tsx.tools.LinkClickSpan;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;
import com.ralvotro.tsx.web.CommonWebActivity;

import network.HttpResponse;

import model.ApiResult;

import callback.ActivityRequestCallback;

import keyboard.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

public class Register1Activity extends BaseXActivity {
    private LinearLayout llBack;
    private EditText etPhone,etPassword,etSmsCode;
    private TextView tvRegisterOk,tvSendCode,tvAgreement;
    private ImageView ivScan;
    private CheckBox cbAgree;
    /**
     * Whether the password is shown in clear; flipped by the eye icon and starting as masked.
     */
    private boolean passwordVisible;
    private String wxCode;
    /**
     * Null until the first successful send, which is why onDestroy checks it.
     */
    private SmsCountDownTimer smsTimer;

    public static void start(Context context){
        Intent intent=new Intent(context,Register1Activity.class);
        context.startActivity(intent);
    }

    /**
     * Carries third-party data from the bind screen under the "wxcode" extra, which initData reads
     * back.
     */
    public static void startWithWxCode(Context context,String wxCode){
        Intent intent=new Intent(context,Register1Activity.class);
        intent.putExtra("wxcode",wxCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_1;
    }

    @Override
    protected void initView() {
        super.initView();
        tvRegisterOk=findViewById(R.id.register_ok);
        llBack=findViewById(R.id.register_back);
        etPhone=findViewById(R.id.register_phone);
        etPassword=findViewById(R.id.register_pass);
        etSmsCode=findViewById(R.id.register_code);
        tvSendCode=findViewById(R.id.register_fscode);
        tvAgreement=findViewById(R.id.register_info);
        ivScan=findViewById(R.id.register_scan);
        cbAgree=findViewById(R.id.checkbox);

        //协议
        SpannableString spannableString=new SpannableString("已阅读并同意《用户协议》、《隐私政策》");
        // Indices count characters of the literal: 6 to 11 are the first bracketed title and 13 to
        // 18 the second. The end index is exclusive, so the separator at 12 is not linked.
        spannableString.setSpan(new LinkClickSpan() {
            @Override
            public void onClick(View view) {
                CommonWebActivity.start(Register1Activity.this,"","");
            }
        },6,12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new LinkClickSpan() {
            @Override
            public void onClick(View view) {
                CommonWebActivity.start(Register1Activity.this,"","");
            }
        },13,19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The colour spans use the same ranges, so the coloured parts are exactly the clickable
        // ones.
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.C11)),6,12,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.C11)),13,19,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the click spans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("");
        wxCode=getIntent().getStringExtra("wxcode");
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvRegisterOk.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtils.hideKeyboard(Register1Activity.this);
                verifySmsCode();
            }
        });
        tvSendCode.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtils.hideKeyboard(Register1Activity.this);
                sendSmsCode();
            }
        });
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between masked and plain text. Moving the selection to the end
                // keeps the cursor after the last character once the transformation method
                // changes.
                if(passwordVisible){
                    ivScan.setImageResource(R.drawable.icon_login_psd_unscan);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                }else {
                    ivScan.setImageResource(R.drawable.icon_login_psd_scan);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                }
                passwordVisible=!passwordVisible;
            }
        });
        llBack.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Back calls LoginActivity.start with 1 rather than finishing this activity.
                LoginActivity.start(Register1Activity.this,1);
            }
        });

    }


    /**
     * The length check counts raw characters, so the entry must be exactly 11 long; a 10-digit
     * entry, for example, is refused before any request.
     */
    private void sendSmsCode(){
        if(TextUtils.isEmpty(etPhone.getText())){
            ToastUtil.show("请填写手机号码");
            return;
        }
        if(etPhone.getText().length()!=11){
            ToastUtil.show("请填写正确的手机号码");
            return;
        }
        showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("mobile",etPhone.getText().toString().trim());
        // Type 1 is sent here and to the verify call, so both requests refer to the same kind of
        // code.
        map.put("type",1);
        HttpHelper.postSigned(map,"https://shop.example/api/user/common/sendSms",new ActivityRequestCallback<ApiResult<Object>>(Register1Activity.this){
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<Object>> response) {
                // 30*1000 ms with a 1000 ms interval gives about thirty ticks, one per second,
                // before onFinish re-enables the button.
                smsTimer=new SmsCountDownTimer(30*1000,1000);
                smsTimer.start();
                ToastUtil.show("");
            }

            @Override
            public void onError(HttpResponse<ApiResult<Object>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }

    /**
     * The checks run in order, and the first failing one shows a toast and returns. The password
     * is required here but is only sent on the next step.
     */
    private void verifySmsCode(){
        if(TextUtils.isEmpty(etPhone.getText())){
            ToastUtil.show("请填写手机号码");
            return;
        }
        if(etPhone.getText().length()!=11){
            ToastUtil.show("请填写正确的手机号码");
            return;
        }

        if(TextUtils.isEmpty(etSmsCode.getText())){
            ToastUtil.show("");
            return;
        }
        
        if(TextUtils.isEmpty(etPassword.getText())){
            ToastUtil.show("");
            return;
        }

        if(!cbAgree.isChecked()){
            ToastUtil.show("");
            return;
        }

        showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("mobile",etPhone.getText().toString().trim());
        map.put("code",etSmsCode.getText().toString().trim());
        map.put("type",1);
        HttpHelper.postForm(map,"https://shop.example/api/user/common/verifySms",new ActivityRequestCallback<ApiResult<Object>>(Register1Activity.this){
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(HttpResponse<ApiResult<Object>> response) {
                // Success needs a body code of 200; any other code shows the server message and
                // leaves the user on this screen.
                if(response.body().code==200){
                    // Phone and password travel as extras, and finish removes this step so going
                    // back does not return here.
                    Register2Activity.start(Register1Activity.this,etPhone.getText().toString().trim(),etPassword.getText().toString().trim());
                    finish();
                }else {
                    ToastUtil.show(response.body().message);
                }
            }

            @Override
            public void onError(HttpResponse<ApiResult<Object>> response) {
                ToastUtil.show(response.getException().getMessage());
            }
        });
    }






    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating the button of a destroyed
        // activity.
        if(smsTimer!=null){
            smsTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner (non-static) class so that it can reach tvSendCode directly.
     */
    class SmsCountDownTimer extends CountDownTimer{
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvSendCode.setClickable(false);
            // Integer division truncates the remaining time: 29,600 ms shows as 29.
            tvSendCode.setText(millisUntilFinished/1000+")");
        }

        @Override
        public void onFinish() {
            tvSendCode.setText("");
            // Making the button clickable again lets the user request another code.
            tvSendCode.setClickable(true);
        }
    }

}
