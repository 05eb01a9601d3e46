/*
 * Gift popup that shows a four-column grid of gifts loaded from the server and sends the chosen
 * one as an IM message to the live group. initCreate makes the empty list and adapter, initView
 * attaches them to the grid and starts the load, and initListener hooks the adapter's child
 * clicks. All three rely on that order.
 */
package com.ralvotro.tsx.main.page_home.live.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.FeedbackApi;

import com.enjoy.xbase.qk.bean.ERR;
import com.gardevan.live.IMXClass;
import com.gardevan.live.bean.IMMsgBean;
import com.gardevan.live.bean.LiwuData;
import com.gardevan.live.bean.SendRecriverInfo;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.base.ResponseData;
import com.ralvotro.tsx.main.page_home.live.tools.LiveUserManager;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import gift.GiftAdapter;

import recycler.ListAdapter;

public class LiveLiwuPop extends BaseXPopup {


    private RecyclerView giftList;

    private GiftAdapter giftAdapter;
    /**
     * Backing list for the adapter and for click positions. A load reply replaces the reference,
     * and the new list is then handed to the adapter.
     */
    private List<LiwuData> gifts;

    public LiveLiwuPop(@NonNull Context context) {
        super(context, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_gift_layout;
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        gifts = new ArrayList<>();
        giftAdapter = new GiftAdapter(gifts);

    }

    @Override
    protected void initListener() {
        super.initListener();
        giftAdapter.setOnItemChildClickListener(new ListAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ListAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_root:
                        // Single selection: every flag is cleared before the tapped one is set,
                        // and the whole grid redraws to show the change.
                        for (int p = 0; p < gifts.size(); p++) {
                            gifts.get(p).isCleck = false;
                        }
                        gifts.get(position).isCleck = true;
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.btn_send:
                        // The position indexes the current list, which is the one the adapter was
                        // last given.
                        sendGift(gifts.get(position));
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        giftList = findViewById(R.id.gift_list);
        giftList.setAdapter(giftAdapter);
        giftList.setLayoutManager(new GridLayoutManager(getContext(),4));

        loadGifts();
    }

    private void loadGifts() {
        FeedbackApi.getLiveGifts().submit(new ResultCallback<ResponseData<List<LiwuData>>>() {
            @Override
            public void onSuccess(ResponseData<List<LiwuData>> data) {
                // A non-200 reply or a failure leaves the current list and grid unchanged.
                if (data.getCode() == 200){
                    gifts = data.getContent();
                    giftAdapter.setData(gifts);
                }
            }

            @Override
            public void onFailure(ERR err) {

            }
        });
    }

    public List<LiwuData> getGifts(){
        // Returns whatever the field holds now. The reload's result replaces the field only when
        // its callback runs.
        loadGifts();
        return gifts;
    }

    // 发送礼物
    public IMMsgBean sendGift(LiwuData data){

        // The message carries the gift's integral as likeNum and the user's IM group as text,
        // tagged with the business id liveRoomLike. User info must be non-null, or this throws.
        IMMsgBean message = new IMMsgBean<>();
        SendRecriverInfo info = new SendRecriverInfo();
        info.groupID = LiveUserManager.getInstance().getUserInfo().im_group+"";
        info.likeNum = data.integral+"";
        message.data = info;
        message.businessID = "liveRoomLike";
        // Sent from the user info's robot to its IM group. The built message is also returned to
        // the caller.
        IMXClass.getInstance().sendReceiverMsg(LiveUserManager.getInstance().getUserInfo().robot, LiveUserManager.getInstance().getUserInfo().im_group, message);
        return message;
    }
}
