/*
 * Claims a red packet rain reward as soon as the popup's views are built. initView fills the count
 * from redYuData.redRain.count, shows the pending panel and starts the shake, and
 * FeedbackApi.receiveRedRain is sent one second later. Both callbacks pause the shake and start an
 * 11 second countdown if none is running and the popup is still showing. They then animate the
 * pending panel out and show either the success panel with the amount or the fail panel. The
 * countdown relabels the two close buttons each second and calls hide() at its end; hide() cancels
 * the timer and reports code 114.
 */
package com.ralvotro.tsx.main.page_home.live.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import api.FeedbackApi;

import com.enjoy.xbase.qk.bean.ERR;
import com.gardevan.live.bean.RedYuData;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.base.ResponseData;
import com.ralvotro.tsx.bean.live_bean.VideoRedBean;
import com.ralvotro.tsx.main.page_home.live.tools.AnimUtils;
import com.ralvotro.tsx.tools.AnimationEndListener;
import com.ralvotro.tsx.tools.NoDoubleClickListener;

import callback.ResultCallback;

/**
 * Description: 红包雨领取弹窗
 */
public class LiveRedYuPop extends BaseXPopup {

    private FrameLayout pendingLayout, successLayout, failLayout;
    private ImageView openImage, closeImage;
    /**
     * countText is filled once in initView and not changed afterwards.
     */
    private TextView amountText,countText,knowText,acceptText;
    private RedYuData redYuData;
    private String liveId;
    /**
     * Set in startAnimationAndRequest before the delayed request is posted, so it already exists
     * when either callback pauses it.
     */
    private ObjectAnimator shakeAnimator;
    /**
     * Null until the first response that arrives while the popup is showing; hide() clears it.
     */
    private RedYuCountDown countDownTimer;

    public LiveRedYuPop(Context context, Object... objects) {
        super(context, 2, objects);
    }

    private void requestRedYu() {
        // Sends the whole redYuData object together with the live id.
        FeedbackApi.receiveRedRain(redYuData,liveId).submit(new ResultCallback<ResponseData<VideoRedBean>>() {
            @Override
            public void onError(ERR err) {
                // Unlike a success, an error here also starts the countdown, so the fail panel
                // closes itself after about 11 s. A response after the close starts none.
                if (countDownTimer == null && isShowing()) {
                    countDownTimer = new RedYuCountDown((long) 11e3, (long) 1000);
                    countDownTimer.start();//倒计时
                }
                shakeAnimator.pause();
                showFailState();
            }

            @Override
            public void onSuccess(ResponseData<VideoRedBean> responseData) {
                shakeAnimator.pause();
                // At most one timer per popup. hide() cancels and clears it, so a reopened popup
                // can start a new one. A response after the close starts none.
                if (countDownTimer == null && isShowing()) {
                    countDownTimer = new RedYuCountDown((long) 11e3, (long) 1000);
                    countDownTimer.start();//倒计时
                }
                // Success needs response code 200 and fail_code 0; for example, code 200 with a
                // non-zero fail_code shows the fail panel.
                if (responseData.getCode() == 200) {
                    if (responseData.getContent().fail_code == 0) {//成功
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
        // The panels change only after the pending panel's 250 ms exit animation finishes.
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

    /**
     * The shake starts at once and the request goes out 1000 ms later. hide() does not remove the
     * posted request, so if the popup closes within that second the request still runs, and the
     * isShowing check then keeps it from starting a timer.
     */
    private void startAnimationAndRequest() {
        shakeAnimator = AnimUtils.shake(openImage);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestRedYu();
            }
        }, 1000);
    }

    @Override
    public void hide() {
        super.hide();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        getListener().onAction(114);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // Expects RedYuData first and the live id string second; initView reads redYuData, so this
        // must have run before it.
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
        // No listener is set on the open image; the request starts on its own from initView.
        closeImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Waits for the pending panel's exit animation before calling hide(); the know and
                // accept clicks reuse this path through performClick.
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
        pendingLayout = findViewById(2131232279);
        openImage = findViewById(2131232282);
        closeImage = findViewById(2131232280);
        countText = findViewById(2131232281);

        successLayout = findViewById(2131232276);
        amountText = findViewById(2131232278);
        acceptText = findViewById(2131232277);

        failLayout = findViewById(2131232274);
        knowText = findViewById(2131232275);

        // Concatenating with an empty string gives setText a String, whatever type count has.
        countText.setText(""+redYuData.redRain.count);
        showPendingState();
        // Called after the pending panel is shown, so the shake plays on a visible panel.
        startAnimationAndRequest();
    }

    @Override
    protected int getLayoutId() {
        return 2131427914;
    }


    /**
     * onFinish closes the popup through the same hide() the buttons use, so the timer is cleared
     * and code 114 is reported either way.
     */
    class RedYuCountDown extends CountDownTimer {

        public RedYuCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            hide();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Truncates to whole seconds, so 10999 ms left shows 10.
            long second = millisUntilFinished / 1000;
            acceptText.setText("收下(" + second + ")");
            knowText.setText("知道了(" + second + ")");
        }
    }
}
