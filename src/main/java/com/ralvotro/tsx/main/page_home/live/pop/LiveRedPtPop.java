/*
 * Shows a red packet popup with three panels: pending, success and fail. initView opens on the
 * pending panel. Tapping the open image shakes it and calls FeedbackApi.receiveRedPacket with the
 * live id and the packet id and category taken from redYuData.redRain. Each callback pauses the
 * shake and animates the pending panel out, then shows either the success panel with the amount or
 * the fail panel. A successful response also starts an 11 second countdown that relabels both
 * close buttons and calls hide() at its end; hide() cancels the timer and reports code 114 to the
 * listener.
 */
package com.ralvotro.tsx.main.page_home.live.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import api.FeedbackApi;

import com.enjoy.xbase.qk.bean.ERR;
import com.gardevan.live.bean.RedYuData;
import com.gardevan.live.bean.RedYuInfo;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.base.ResponseData;
import com.ralvotro.tsx.bean.live_bean.VideoRedBean;
import com.ralvotro.tsx.main.page_home.live.tools.AnimUtils;
import com.ralvotro.tsx.tools.AnimationEndListener;
import com.ralvotro.tsx.tools.NoDoubleClickListener;

import callback.ResultCallback;

/**
 * Description: 直播间红包弹窗，点击开启后显示领取结果
 */
public class LiveRedPtPop extends BaseXPopup {

    /**
     * Only one of the three panels is visible at a time, and the show*State methods switch between
     * them.
     */
    private FrameLayout pendingLayout, successLayout, failLayout;
    private ImageView openImage, closeImage;
    private TextView amountText,knowText,acceptText;
    /**
     * Set by iniCreateData from the first creation argument; requestRedPacket reads its redRain
     * field.
     */
    private RedYuData redYuData;
    private String liveId;
    /**
     * Created on each tap of the open image and paused by both response callbacks, so each
     * callback relies on a tap having come first.
     */
    private ObjectAnimator shakeAnimator;
    /**
     * Null until the first successful response that arrives while the popup is showing; hide()
     * sets it back to null.
     */
    private RedPtCountDown countDownTimer;

    public LiveRedPtPop(Context context, Object... objects) {
        super(context, 2, objects);
    }

    /**
     * Reads the packet id and category from redRain. Each callback path ends in exactly one panel
     * change.
     */
    private void requestRedPacket() {
        RedYuInfo redYuInfo = redYuData.redRain;
        FeedbackApi.receiveRedPacket(redYuInfo.live_packet_id, liveId, redYuInfo.category).submit(new ResultCallback<ResponseData<VideoRedBean>>() {
            @Override
            public void onError(ERR err) {
                // Unlike onSuccess, this path starts no countdown, so the fail panel stays until
                // the user closes it.
                shakeAnimator.pause();
                showFailState();
            }

            @Override
            public void onSuccess(ResponseData<VideoRedBean> responseData) {
                shakeAnimator.pause();
                // At most one timer per popup, so a later response reuses the running one. hide()
                // cancels and clears it, so a reopened popup can start a fresh one; a response
                // after the close starts none.
                if (countDownTimer == null && isShowing()) {
                    countDownTimer = new RedPtCountDown((long) 11e3, (long) 1000);
                    countDownTimer.start();//倒计时
                }
                // Success needs both response code 200 and fail_code 0; for example, code 200 with
                // a non-zero fail_code still shows the fail panel.
                if (responseData.getCode() == 200) {
                    if (responseData.getContent().fail_code == 0) {//成功
                        // The amount is written before the panel animates in, so the success panel
                        // appears with the value already set.
                        amountText.setText(responseData.getContent().info.amount);
                        showSuccessState();
                    } else {
                        showFailState();
                    }
                } else {
                    showFailState();
                }
            }
        });
    }

    private void showPendingState() {
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        pendingLayout.setVisibility(View.VISIBLE);
        AnimUtils.animateIn(pendingLayout, 250);
    }

    private void showFailState() {
        // The panels swap only in the end listener, after the pending panel's 250 ms exit
        // animation, so the fail panel never overlaps it.
        AnimUtils.animateOut(pendingLayout, 250, new AnimationEndListener() {
            @Override
            public void onAction(int code, Object... objects) {
                pendingLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                AnimUtils.animateIn(failLayout, 250);
            }
        });
    }

    private void showSuccessState() {
        AnimUtils.animateOut(pendingLayout, 250, new AnimationEndListener() {
            @Override
            public void onAction(int code, Object... objects) {
                failLayout.setVisibility(View.GONE);
                pendingLayout.setVisibility(View.GONE);
                successLayout.setVisibility(View.VISIBLE);
                AnimUtils.animateIn(successLayout, 250);
            }
        });
    }

    @Override
    public void hide() {
        super.hide();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Reports code 114 on every hide, whether the user or the timer closed the popup.
        getListener().onAction(114);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // Expects RedYuData first and the live id string second; a different order or too few
        // arguments throws a cast or index exception.
        redYuData = (RedYuData) objects[0];
        liveId = (String) objects[1];
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        setAutoHide(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The request starts only from this tap; until then the popup waits in the pending state.
        openImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                shakeAnimator = AnimUtils.shake(openImage);
                requestRedPacket();
            }
        });
        closeImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Waits for the pending panel's exit animation to end before calling hide(); the
                // know and accept clicks reuse this path through performClick.
                AnimUtils.animateOut(pendingLayout, 250, new AnimationEndListener() {
                    @Override
                    public void onAction(int code, Object... objects) {
                        hide();
                    }
                });
            }
        });
        knowText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                closeImage.performClick();
            }
        });
        acceptText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                closeImage.performClick();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        pendingLayout = findViewById(2131232323);
        openImage = findViewById(2131232327);
        closeImage = findViewById(2131232326);

        successLayout = findViewById(2131232318);
        amountText = findViewById(2131232322);
        acceptText = findViewById(2131232319);

        failLayout = findViewById(2131232316);
        knowText = findViewById(2131232317);

        // Runs after all the views are found, because it touches all three panels.
        showPendingState();
    }

    @Override
    protected int getLayoutId() {
        return 2131427925;
    }


    /**
     * An inner class, so its callbacks can reach the popup's text views and hide().
     */
    class RedPtCountDown extends CountDownTimer {

        public RedPtCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            hide();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 9500 ms left gives 9 and the labels read 收下(9) and
            // 知道了(9).
            long second = millisUntilFinished / 1000;
            acceptText.setText("收下(" + second + ")");
            knowText.setText("知道了(" + second + ")");
        }
    }
}
