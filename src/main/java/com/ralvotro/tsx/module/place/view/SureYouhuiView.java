/*
 * Discount chooser for the confirmation screen. setDataWithSelected fills the list and flags the
 * entry matching a given discount id. A tap moves the single selection and signals the listener
 * with event 100, and getActivityDiscount reports the id of the selected entry for the order.
 */
package com.ralvotro.tsx.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.place_bean.DiscInfo;
import com.ralvotro.tsx.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SureYouhuiView extends BaseXViewGroup {

    /**
     * Holds the list last passed to setDataWithSelected, and its select flags are changed in place
     * by taps.
     */
    private List<DiscInfo> discountList;

    private RecyclerView discountRecycler;
    private DiscountAdapter discountAdapter;

    public SureYouhuiView(Context context) {
        super(context);
    }

    /**
     * 获取当前选中的优惠类型
     */
    public int getActivityDiscount() {
        // Returns 0 when nothing is selected. If several entries have select 1, the last one wins,
        // for example [id 4 unselected, id 9 selected] returns 9.
        int discount = 0;
        for (int i = 0; i < discountList.size(); i++) {
            if (discountList.get(i).select == 1) {
                discount = discountList.get(i).id;
            }
        }
        return discount;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_youhui_sure;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        discountList = new ArrayList<>();
        discountAdapter = new DiscountAdapter(discountList);
    }

    @Override
    public void initView() {
        super.initView();
        discountRecycler = findViewById(R.id.vyh_re);
        discountRecycler.setAdapter(discountAdapter);
        discountRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        discountRecycler.setNestedScrollingEnabled(false);
        // Hidden until setDataWithSelected receives a non-empty list.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        discountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the current selection neither changes anything nor fires an event; any
                // other tap clears all flags and selects only this row.
                if (discountList.get(position).select == 1) {
                    return;
                }
                for (int i = 0; i < discountList.size(); i++) {
                    discountList.get(i).select = 0;
                }
                discountList.get(position).select = 1;
                discountAdapter.notifyDataSetChanged();
                // Event 100 carries no arguments, so the listener has to call getActivityDiscount
                // to learn the new choice.
                getListener().onEvent(100);
            }
        });
    }

    /**
     * Flags every entry whose id equals discount without clearing flags the data already carries;
     * for example, discount 9 flags the entry with id 9.
     */
    public void setDataWithSelected(List<DiscInfo> data, int discount) {
        if (ListUtils.isEmpty(data)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).id == discount) {
                    data.get(i).select = 1;
                }
            }
        }
        // The list is replaced even when it is empty, unlike SureListGiftView, so
        // getActivityDiscount then returns 0.
        discountList = data;
        discountAdapter.setNewData(data);
    }

    public SureYouhuiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureYouhuiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
