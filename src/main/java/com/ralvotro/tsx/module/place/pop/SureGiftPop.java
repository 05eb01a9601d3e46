/*
 * Popup that lets the user pick one gift from a PlaceGift's list and hands the list back on
 * confirm. The PlaceGift arrives as the first constructor argument and is unpacked in
 * iniCreateData. initCreate builds the adapter over that same list object, so the flags written by
 * the click handler are what the adapter draws and what the listener receives. Selection lives in
 * each GiftList's select field, where 1 means chosen.
 */
package com.ralvotro.tsx.module.place.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.place_bean.GiftList;
import com.ralvotro.tsx.bean.place_bean.PlaceGift;
import com.ralvotro.tsx.tools.ListUtil;
import com.ralvotro.tsx.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import r2.ListAdapter;

import xd.GiftAdapter;

public class SureGiftPop extends BaseXPopup {

    private GiftAdapter adapter;

    private RecyclerView giftList;

    private PlaceGift gift;

    private List<GiftList> gifts;

    private ImageView closeButton;

    private TextView nameText;

    private TextView confirmButton;

    public SureGiftPop(Context context, Object... data) {
        super(context, 2, data);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        try {
            // A missing or wrongly typed first argument throws here and the popup hides itself,
            // leaving gifts unset.
            gift = (PlaceGift)data[0];
            gifts = gift.gift;
        }catch (Exception e){
            hide();
        }
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // A null or empty list is swapped for a new empty one, so the adapter and the click
        // handler never receive null.
        if(ListUtil.isEmpty(gifts)){
            gifts = new ArrayList<>();
        }
        adapter = new GiftAdapter(gifts);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_sure_gift;
    }

    @Override
    protected void initView() {
        super.initView();
        closeButton = findViewById(R.id.pop_sure_gift_close);
        nameText = findViewById(R.id.pop_sure_gift_name);
        confirmButton = findViewById(R.id.pop_sure_gift_confirm);
        nameText.setText(gift.name);
        giftList = findViewById(R.id.pop_sure_gift_rv);
        giftList.setAdapter(adapter);
        giftList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, View v, int position) {
                // Tapping the gift that is already chosen does nothing and skips a full redraw.
                if(gifts.get(position).select == 1){
                    return;
                }
                //先取消所有选择
                for(int i = 0 ; i<gifts.size();i++){
                    gifts.get(i).select = 0;
                }
                //再选中点击item
                gifts.get(position).select = 1;
                // 更新布局
                SureGiftPop.this.adapter.notifyDataSetChanged();
            }
        });
        confirmButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Code 100 carries the whole list, not one item, and the receiver finds the choice
                // by its select flag. If nothing was tapped, every flag is as it arrived.
                getListener().onChange(100,gifts);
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
}
