/*
 * Lets the user request a commission withdrawal to a bank card. The form takes holder name, card
 * number, bank and amount, while the balance label shows draw_commission from UserStore, read once
 * at start and again when getYwyHomePage calls back. Submitting runs validateAndSubmit, which
 * stops at the first bad field with a toast; submitWithdraw then sends the request through MallApi
 * and, on code 200, shows a confirmation dialog and clears the amount. The "all" button copies the
 * balance label into the amount field, and the toolbar text opens CommonListActivity for the
 * history.
 */
package com.ralvotro.tsx.main_ywy.page_ywymy.assets_ywy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import api.requests.MallApi;
import app.api.HomeRepository;
import user.UserStore;

import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.base.xxbase.XXDialogPop;
import model.ApiResult;
import com.ralvotro.tsx.tools.ApiCallback;
import com.ralvotro.tsx.tools.ClipboardUtil;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.ui.activits.CommonListActivity;

import keyboard.KeyboardUtils;
import callback.ResultCallback;
import logging.ErrorLogger;
import com.ralvotro.tsx.tools.ToastUtil;

public class TixianActivity extends BaseXActivity {

    private EditText nameInput, cardNumberInput, bankInput, amountInput;
    private TextView balanceText, allAmountButton, submitButton;


    public static void start(Context context) {
        context.startActivity(new Intent(context, TixianActivity.class));
    }


    /**
     * Fields are checked in the order name, card number, bank, amount; only the first failing one
     * gets a toast, and nothing is sent.
     */
    private void validateAndSubmit() {
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入持卡人姓名");
            return;
        }

        String cardNumber = cardNumberInput.getText().toString().trim();
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.show("请输入卡号");
            return;
        }

        String bankName = bankInput.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            ToastUtil.show("请输入开户行");
            return;
        }

        String amountStr = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(amountStr)) {
            ToastUtil.show("请输入提现金额");
            return;
        }

        // Text that does not parse leaves amount at 0, so it fails the check below with the same
        // toast as a number that is too small.
        double amount = 0;
        try {
            amount = Double.parseDouble(amountStr);
        } catch (Exception ignored) {
        }

        // Anything under 0.01 is rejected: "0.005" and "abc" both stop here, while "0.01" passes.
        if (amount < 0.01) {
            ToastUtil.show("请输入正确提现金额");
            return;
        }
        submitWithdraw(amount, bankName, cardNumber, name);
    }

    @Override
    protected void initView() {
        super.initView();
        nameInput = findViewById(R.id.tix_et_name);
        cardNumberInput = findViewById(R.id.tix_et_number);
        bankInput = findViewById(R.id.tix_et_bank);
        amountInput = findViewById(R.id.tix_et_price);
        balanceText = findViewById(R.id.tix_balance);
        allAmountButton = findViewById(R.id.tix_all);
        submitButton = findViewById(R.id.tix_submit);
        balanceText.setText(UserStore.getInstance().ywy_user_info.draw_commission);
        // The callback rereads the balance whatever result code it receives.
        HomeRepository.getInstance().getYwyHomePage(new ApiCallback() {
            @Override
            public void onResult(int what, Object... objs) {
                balanceText.setText(UserStore.getInstance().ywy_user_info.draw_commission);
            }
        });

        setToolbarRightView(ClipboardUtil.createTextView(this, "提现历史"));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("余额提现");
    }

    @Override
    protected void initListener() {
        super.initListener();
        submitButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                validateAndSubmit();
            }
        });
        allAmountButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // If the label is not a number, the error is logged and the field gets "0.0"; a
                // label of "100" becomes "100.0", because a double is turned into text.
                double balance = 0;
                try {
                    balance = Double.parseDouble(balanceText.getText().toString().trim());
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                amountInput.setText(balance + "");
                // Moves the cursor to the end of the inserted text.
                amountInput.setSelection(amountInput.getText().toString().length());

            }
        });
        getToolbarRightView().setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {

                CommonListActivity.start(TixianActivity.this, 3, true);

            }
        });
    }

    /**
     * Only the amount is cleared after a successful request; name, card and bank stay filled for
     * the next one.
     */
    private void clearAmountInput() {
        amountInput.setText("");
        KeyboardUtils.showKeyboard(amountInput);
    }

    private void submitWithdraw(double amount, String bankName, String cardNumber, String name) {
        showLoading();
        // Both callbacks hide the loading indicator before they report the result.
        MallApi.requestCommissionCash(amount, bankName, cardNumber, name).submit(new ResultCallback<ApiResult<String>>() {

            @Override
            public void onError(ERR err) {
                hideLoading();
                ToastUtil.show("申请失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ApiResult<String> result) {
                hideLoading();
                if (result.getCode() == 200) {
                    new XXDialogPop(TixianActivity.this).setContent("成功提交申请，预计3至5个工作日\n成功到达您的账户", "我知道了").show();
                    clearAmountInput();
                } else {
                    // Any code other than 200 shows the server's message as a toast, and the form
                    // is left as it was.
                    ToastUtil.show(result.getMessage());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tixian;
    }
}
