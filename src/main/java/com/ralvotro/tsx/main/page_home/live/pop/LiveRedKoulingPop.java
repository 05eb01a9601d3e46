/*
 * Popup for grabbing a passcode red packet in a live room. It takes the red-rain data and the live
 * id as its two arguments, starts on the code-entry panel, and sends the typed code to the server
 * with the packet id and category. The reply leads to one of three outcomes: the success panel
 * with the amount, the fail panel, or an inline error that hides the submit button. The first
 * reply also starts an 11-second countdown that labels the closing buttons and hides the popup
 * when it ends. Every hide cancels that timer and reports code 114.
 */
package com.ralvotro.tsx.main.page_home.live.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import api.FeedbackApi;

import com.enjoy.xbase.qk.bean.ERR;
import com.gardevan.live.bean.RedYuData;
import com.gardevan.live.bean.RedYuInfo;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.base.ResponseData;
import com.ralvotro.tsx.bean.live_bean.VideoRedBean;
import com.ralvotro.tsx.main.page_home.live.tools.AnimUtils;
import com.ralvotro.tsx.tools.NoDoubleClickListener;
import com.ralvotro.tsx.tools.AnimationEndListener;

import callback.ResultCallback;

public class LiveRedKoulingPop extends BaseXPopup {

    private RedYuData redRainData;
    /**
     * Created only on the first server reply. hide cancels it and sets it back to null.
     */
    private CountdownTimer countdownTimer;
    private String liveId;
    /**
     * Set on each submit and paused in both callbacks, which rely on it being set before the
     * request goes out.
     */
    private ObjectAnimator shakeAnimator;

    private FrameLayout mainPanel;
    private ImageView closeButton;
    private TextView openButton;
    private FrameLayout failPanel;
    private TextView knowText;
    private LinearLayout errorLayout;
    private TextView errorText;
    private ImageView submitButton;
    private TextView receiveText;
    private FrameLayout successPanel;
    private TextView amountText;
    private EditText codeInput;

    public LiveRedKoulingPop(@NonNull Context context, Object... datas) {
        super(context, 2, datas);
    }

    @Override
    public void iniCreateData(Object... datas) {
        super.iniCreateData(datas);
        // Both arguments are cast without a guard, so a missing or wrong-typed argument throws
        // here.
        redRainData = (RedYuData) datas[0];
        liveId = (String) datas[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_mall_red_dialog;
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        setAutoHide(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        openButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The open button reuses the submit listener, so both go through the same checks.
                submitButton.performClick();
            }
        });
        submitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                String textCode = codeInput.getText().toString().trim();
                // The text is trimmed first, so an empty or all-whitespace code stops here.
                if (TextUtils.isEmpty(textCode)) {
                    errorText.setText("请输入口令");
                    return;
                }
                errorText.setText("");
                errorLayout.setVisibility(View.GONE);
                // Shown again because a fail_code 4 reply hides it.
                submitButton.setVisibility(View.VISIBLE);
                // 调用抢口令接口
                shakeAnimator = AnimUtils.shake(submitButton);
                grabRedPacket(textCode);
            }
        });
        closeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Closing fades the main panel over 250 ms and hides the popup only when that fade
                // ends.
                AnimUtils.fadeOut(mainPanel, 250, new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(int code, Object... datas) {
                        hide();
                    }
                });
            }
        });
        knowText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Both result panels close through the close button, so they share its
                // fade-then-hide path.
                closeButton.performClick();
            }
        });
        receiveText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                closeButton.performClick();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        mainPanel = findViewById(R.id.layout_main_panel);
        closeButton = findViewById(R.id.red_btn_close);
        openButton = findViewById(R.id.btn_open);

        submitButton = findViewById(R.id.red_btn_submit);
        errorText = findViewById(R.id.tv_error_text);
        errorLayout = findViewById(R.id.layout_error);

        failPanel = findViewById(R.id.layout_fail);
        knowText = findViewById(R.id.tv_know);

        successPanel = findViewById(R.id.layout_success);
        amountText = findViewById(R.id.red_tv_amount);
        receiveText = findViewById(R.id.tv_receive);

        codeInput = findViewById(R.id.et_code_input);

        showMainPanel();
    }

    private void showMainPanel() {
        successPanel.setVisibility(View.GONE);
        failPanel.setVisibility(View.GONE);
        mainPanel.setVisibility(View.VISIBLE);
        AnimUtils.fadeIn(mainPanel, 250);
    }

    /**
     * Each switch fades out the main panel first and swaps visibility in the fade's end callback,
     * so the new panel appears only after 250 ms.
     */
    private void showFailPanel() {
        AnimUtils.fadeOut(mainPanel, 250, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(int code, Object... datas) {
                mainPanel.setVisibility(View.GONE);
                successPanel.setVisibility(View.GONE);
                failPanel.setVisibility(View.VISIBLE);
                AnimUtils.fadeIn(failPanel, 250);
            }
        });
    }

    private void showSuccessPanel() {
        AnimUtils.fadeOut(mainPanel, 250, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(int code, Object... datas) {
                failPanel.setVisibility(View.GONE);
                mainPanel.setVisibility(View.GONE);
                successPanel.setVisibility(View.VISIBLE);
                AnimUtils.fadeIn(successPanel, 250);
            }
        });
    }

    /**
     * 抢口令
     *
     * @param password
     */
    private void grabRedPacket(String password) {
        RedYuInfo redYuInfo = redRainData.redRain;
        FeedbackApi.receiveRedPacket(redYuInfo.live_packet_id, liveId, redYuInfo.category, password).submit(new ResultCallback<ResponseData<VideoRedBean>>() {
            @Override
            public void onFailure(ERR err) {
                shakeAnimator.pause();
                showFailPanel();
            }

            @Override
            public void onSuccess(ResponseData<VideoRedBean> data) {
                shakeAnimator.pause();
                if (countdownTimer == null) {
                    // Eleven seconds in one-second ticks. The null check keeps later replies from
                    // starting a second timer.
                    countdownTimer = new CountdownTimer(11 * 1000L, 1000L);
                    countdownTimer.start();
                }

                if (data.getCode() == 200) {
                    // fail_code 0 fills the amount and shows the success panel. fail_code 4 keeps
                    // the entry panel with the server's message. Any other value, or a non-200
                    // code, shows the fail panel.
                    if (data.getContent().fail_code == 0) {
                        amountText.setText(data.getContent().info.amount);
                        showSuccessPanel();
                    } else if (data.getContent().fail_code == 4){
                        errorText.setText(data.getContent().msg);
                        errorLayout.setVisibility(View.VISIBLE);
                        submitButton.setVisibility(View.GONE);
                    } else {
                        showFailPanel();
                    }
                } else {
                    showFailPanel();
                }
            }
        });
    }

    class CountdownTimer extends CountDownTimer {

        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 10999 ms left shows as 10.
            long seconds = millisUntilFinished / 1000;
            receiveText.setText("收下(" + seconds + ")");
            knowText.setText("知道了(" + seconds + ")");
        }

        @Override
        public void onFinish() {
            // When time runs out, the popup closes the same way the buttons close it.
            hide();
        }

    }

    @Override
    public void hide() {
        super.hide();
        // Cancelling stops a pending onFinish from calling hide a second time. Clearing the field
        // lets a later reply start a fresh timer.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Every hide, whether from a button, the countdown or elsewhere, reports 114 to the
        // listener, so a listener must be set.
        getListener().onAnimationEnd(114);
    }
}
