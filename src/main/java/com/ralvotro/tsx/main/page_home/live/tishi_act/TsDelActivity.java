/*
 * Feedback form in which the user picks complaint or suggestion, types text and submits it.
 * initView binds the input, the submit button and the radio group, and preselects the complaint
 * button. initListener attaches to those same fields, so it relies on initView having run first.
 * Radio changes update feedbackType, and a tap on submit validates the text and calls
 * submitFeedback. On code 200, submitFeedback shows a popup whose click finishes the screen.
 */
package com.ralvotro.tsx.main.page_home.live.tishi_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import api.requests.MallApi;

import callback.ResultCallback;

import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.base.xxbase.XXPopup;
import model.ApiResult;
import com.ralvotro.tsx.bean.live_bean.LiveTsBean;
import com.ralvotro.tsx.tools.ToastUtil;
import com.ralvotro.tsx.tools.SafeClickListener;

import keyboard.KeyboardUtils;

import paging.PageData;

/**
 * 直播间 - 反馈
 */
public class TsDelActivity extends BaseXActivity {
    private EditText inputEdit;
    private TextView submitView;
    private RadioGroup typeGroup;
    // 1 投诉 2 建议
    private int feedbackType = 1;


    /**
     * Shows a loading indicator that both callback paths hide. A non-200 code shows the server
     * message and keeps the form open with its text, so the user can send again. A transport error
     * only hides the loading indicator.
     */
    private void submitFeedback(int type, String content) {
        showLoading();
        MallApi.addProposal(type, content)
                .submit(new ResultCallback<ApiResult<PageData<LiveTsBean>>>() {
                    @Override
                    public void onSuccess(ApiResult<PageData<LiveTsBean>> data) {
                        hideLoading();
                        if (data.getCode() == 200) {
                            // Finishes the activity from the popup's click listener, so the user
                            // confirms the success message before returning to the list screen.
                            new XXPopup(TsDelActivity.this, "反馈发送成功", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).show();
                        } else {
                            ToastUtil.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                    }
                });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, TsDelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("新建反馈");
        setShowBack(true);
        setShowToolbar(true);
    }

    @Override
    protected void initListener() {
        super.initListener();
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked button's label instead of checkedId. A label containing "建议"
                // sets type 2, and one containing "投诉" sets type 1. A label containing neither
                // leaves feedbackType as it was.
                RadioButton radioButton = TsDelActivity.this.findViewById(group.getCheckedRadioButtonId());
                if(radioButton.getText().toString().contains("建议")){
                    feedbackType = 2;
                }
                if(radioButton.getText().toString().contains("投诉")){
                    feedbackType = 1;
                }
            }
        });
        submitView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                KeyboardUtils.hideKeyboard(TsDelActivity.this);
                String content = inputEdit.getText().toString();
                // TextUtils.isEmpty rejects only zero-length text, so content made only of spaces
                // is still submitted.
                if(TextUtils.isEmpty(content)){
                    ToastUtil.show("请输入反馈内容");
                    return;
                }
                // Sends the type last chosen in the radio group, or 1 if the selection never
                // changed.
                submitFeedback(feedbackType, content);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        inputEdit = findViewById(R.id.x_edit);
        submitView = findViewById(R.id.submit_view);
        typeGroup = findViewById(R.id.gs_1234);
        // Preselects the complaint button, which matches feedbackType's starting value of 1.
        typeGroup.check(findViewById(R.id.rb_ts).getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_act_tian_ts;
    }
}
