/*
 * Popup that lets the user choose a single gift from one PlaceGift's gift list. setParams takes
 * the PlaceGift from the first parameter, initData wraps its gift list in a GiftListAdapter, and a
 * tap on a row moves the select flag onto that row. OK sends the list to the listener with event
 * 100 and closes; the close icon just closes.
 */
package com.ralvotro.tsx.module.place.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.place_bean.GiftList;
import com.ralvotro.tsx.bean.place_bean.PlaceGift;
import com.ralvotro.tsx.tools.ListUtils;
import com.ralvotro.tsx.tools.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠品选择
 */
public class SureGiftPop extends BaseXPopup {

    private ImageView closeView;
    private TextView okView;
    private TextView titleView;

    private PlaceGift placeGift;
    /**
     * This is the same list object as placeGift.gift, so select flags changed here are visible to
     * whoever holds the PlaceGift.
     */
    private List<GiftList> giftList;

    private GiftListAdapter adapter;
    private RecyclerView giftRecycler;

    public SureGiftPop(Context context, Object... params) {
        super(context, 2, params);
    }

    @Override
    public void setParams(Object... params) {
        super.setParams(params);
        try {
            // A missing first parameter, or one that is not a PlaceGift, throws here, and the
            // popup closes.
            placeGift = (PlaceGift) params[0];
            giftList = placeGift.gift;
        } catch (Exception ex) {
            close();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A null or empty gift list is replaced with a fresh list, so the adapter never gets null.
        if (ListUtils.isEmpty(giftList)) {
            giftList = new ArrayList<>();
        }
        adapter = new GiftListAdapter(giftList);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected changes nothing; any other tap clears
                // every flag and sets only the tapped one, for example [1,0,0] becomes [0,0,1]
                // after tapping the third row.
                if (giftList.get(position).select == 1) {
                    return;
                }
                for (int i = 0; i < giftList.size(); i++) {
                    giftList.get(i).select = 0;
                }
                giftList.get(position).select = 1;
                SureGiftPop.this.adapter.notifyDataSetChanged();
            }
        });

        okView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The listener receives the shared list with its updated flags; closing with the
                // icon instead does not undo flags that earlier taps already changed.
                getListener().onEvent(100, giftList);
                close();
            }
        });

        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                close();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        closeView = (ImageView) findViewById(R.id.pop_gift_clear);
        titleView = (TextView) findViewById(R.id.pop_gift_title);
        okView = (TextView) findViewById(R.id.pop_gift_ok);
        // The popup title is the PlaceGift's name.
        titleView.setText(placeGift.name);

        giftRecycler = (RecyclerView) findViewById(R.id.pop_gift_re);
        giftRecycler.setAdapter(adapter);
        giftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_gift;
    }
}
