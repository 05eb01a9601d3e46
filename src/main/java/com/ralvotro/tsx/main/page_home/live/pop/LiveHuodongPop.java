/*
 * Popup that lets the viewer claim a live-room activity reward and then shows what was won. The
 * activity bean comes in as the first constructor argument and is read in iniCreateData. initView
 * finds the panels, loading overlay and buttons, and initListener wires them, so it needs initView
 * to have run first. Submitting sends the activity id to the server. A code-200 reply swaps the
 * first panel for the result panel and stores the returned type, which the detail button later
 * uses to choose where to go.
 */
package com.ralvotro.tsx.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import api.FeedbackApi;

import logging.LogUtils;

import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.base.ResponseData;
import com.ralvotro.tsx.bean.live_bean.LiveHuodBean;
import com.ralvotro.tsx.module.means.MeansActivity;
import com.ralvotro.tsx.tools.NoDoubleClickListener;

import callback.ResultCallback;

public class LiveHuodongPop extends BaseXPopup {

    /**
     * Filled from datas[0]. Its type is overwritten by the claim reply, so the detail button
     * follows what was actually granted.
     */
    private LiveHuodBean activityBean;

    private LinearLayout dialogLayout;
    private FrameLayout stepOnePanel;
    private ImageView submitButton;
    private RelativeLayout loadingLayout;
    private FrameLayout resultPanel;
    private ImageView detailButton;
    private TextView typeText;
    private TextView amountText;
    private ImageView closeButton;


    public LiveHuodongPop(@NonNull Context context, Object... datas) {
        super(context, 2, datas);
    }

    @Override
    public void iniCreateData(Object... datas) {
        super.iniCreateData(datas);
        try {
            // A missing argument or one of another type throws here, and the catch logs it and
            // hides the popup. A null first argument passes the cast and leaves the bean null.
            activityBean = (LiveHuodBean) datas[0];
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            hide();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_mall_quye_layout;
    }

    @Override
    protected void initListener() {
        super.initListener();
        submitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                claimReward();
            }
        });
        detailButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Type 1 and type 2 open MeansActivity with different arguments. Any other type
                // opens nothing, but the popup still closes below.
                switch (activityBean.type){
                    case 1:
                        MeansActivity.start(getContext(), 5);
                        break;
                    case 2:
                        MeansActivity.start(getContext(), 8);
                        break;
                }
                hide();
            }
        });
        closeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
    }


    private void claimReward() {
        // 调用 "领取"
        if (activityBean == null) {
            // Without an activity there is no id to send, so the tap does nothing and no loading
            // overlay appears.
            return;
        }
        // Both callbacks hide the overlay again, so it does not stay up after a reply or an error.
        loadingLayout.setVisibility(View.VISIBLE);
        FeedbackApi.claimLiveActivity(activityBean.live_activity_id).submit(new ResultCallback<ResponseData<LiveHuodBean>>() {
            @Override
            public void onFailure(ERR err) {
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ResponseData<LiveHuodBean> data) {
                loadingLayout.setVisibility(View.GONE);
                // Any other code keeps the first panel with no message, so the user can tap submit
                // again.
                if (data.getCode() == 200) {
                    // Copied back so the detail button routes by the claimed reward. For example,
                    // a reply with type 2 later starts MeansActivity with 8.
                    activityBean.type = data.getContent().type;
                    typeText.setText(data.getContent().type == 1 ? "红包" : "优惠券");
                    // Concatenating with an empty string turns the amount into text before it
                    // reaches setText.
                    amountText.setText("" + data.getContent().amount);

                    stepOnePanel.setVisibility(View.GONE);
                    resultPanel.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        setOverlayMask(true);

        stepOnePanel = findViewById(R.id.layout_step_one);
        resultPanel = findViewById(R.id.layout_step_two);
        loadingLayout = findViewById(R.id.layout_loading);

        submitButton = findViewById(R.id.btn_submit);
        detailButton = findViewById(R.id.btn_detail);
        typeText = findViewById(R.id.tv_type_text);
        amountText = findViewById(R.id.tv_amount);
        closeButton = findViewById(R.id.btn_close);

        dialogLayout = findViewById(R.id.layout_dialog);

        setWidthSize(dialogLayout, 0.7);
    }

}
