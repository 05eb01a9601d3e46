/*
 * Lists the promotion groups, each a PlaceGift, that give free items, through PlaceGiftAdapter.
 * The view stays hidden until setData receives a non-empty list. getStateList turns the current
 * groups and their select flags into GiftPost entries for the order request.
 */
package com.ralvotro.tsx.module.place.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.place_bean.GiftList;
import com.ralvotro.tsx.bean.place_bean.GiftPost;
import com.ralvotro.tsx.bean.place_bean.PlaceGift;
import com.ralvotro.tsx.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

import json.GoodsJsonUtil;
import log.LogUtil;

/**
 * 赠送商品
 */
public class SureListGiftView extends BaseXViewGroup {

    /**
     * Starts as an empty list from initData and is then replaced by each non-empty list passed to
     * setData.
     */
    public List<PlaceGift> placeGiftList;

    public RecyclerView giftRecycler;
    public PlaceGiftAdapter giftAdapter;

    public SureListGiftView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gift_list;
    }

    /**
     * Builds one GiftPost per group, carrying the group id. When the group's discount_type is
     * non-zero, only the first gift with select 1 is sent, and none if nothing is selected; when
     * it is 0, every gift is sent. For example, group 7 with gifts 3 (unselected), 5 and 8 (both
     * selected) gives [5] when discount_type is 1 and [3,5,8] when it is 0.
     */
    public List<GiftPost> getStateList() {
        List<GiftPost> list = new ArrayList<>();
        for (int i = 0; i < placeGiftList.size(); i++) {
            GiftPost post = new GiftPost();
            post.full_combination_id = placeGiftList.get(i).id;
            if (placeGiftList.get(i).discount_type != 0) {
                // only the selected gift is sent
                List<Integer> ids = new ArrayList<>();
                for (GiftList gift : placeGiftList.get(i).gift) {
                    if (gift.select == 1) {
                        ids.add(gift.gift_id);
                        break;
                    }
                }
                post.gift_id = ids;
            } else {
                List<Integer> ids = new ArrayList<>();
                for (GiftList gift : placeGiftList.get(i).gift) {
                    ids.add(gift.gift_id);
                }
                post.gift_id = ids;
            }
            list.add(post);
        }
        // The JSON is built only for the log line and does not change the returned list.
        String json = GoodsJsonUtil.toJson(list);
        LogUtil.print(json);
        return list;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        placeGiftList = new ArrayList<>();
        giftAdapter = new PlaceGiftAdapter(placeGiftList);
    }

    @Override
    public void initView() {
        super.initView();
        giftRecycler = findViewById(R.id.view_gift_re);
        giftRecycler.setAdapter(giftAdapter);
        giftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list scrolls with the page instead of by itself.
        giftRecycler.setNestedScrollingEnabled(false);

        setVisibility(GONE);
    }

    public void setData(List<PlaceGift> data) {
        // Empty or null data hides the view but keeps the previous placeGiftList, so getStateList
        // still reports the older groups.
        if (ListUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.placeGiftList = data;
        giftAdapter.setNewData(data);
    }

    public SureListGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureListGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
