/*
 * An asset summary grid on the profile page. initData creates a fixed list of asset items from
 * INIData and an AssetsAdapter over it, and initViews shows them in four columns. setZcData fills
 * each item's value from an AssetsBean by matching the item's display name, then refreshes the
 * adapter.
 */
package com.ralvotro.tsx.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AssetsAdapter;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.min_bean.AssetsItem;
import com.ralvotro.tsx.bean.min_bean.INIData;
import com.ralvotro.tsx.bean.user_bean.AssetsBean;

import java.util.List;

public class MinZichanView extends BaseXViewGroup {

    private RecyclerView zcRecycler;
    private AssetsAdapter zcAdapter;
    private List<AssetsItem> zcItems;

    public MinZichanView(Context context) {
        super(context);
    }

    public MinZichanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinZichanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AssetsAdapter getZcAdapter() {
        return zcAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_zichan;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        zcItems= INIData.getMinZc();
        zcAdapter=new AssetsAdapter(zcItems);
    }

    @Override
    public void initViews() {
        super.initViews();
        zcRecycler=findViewById(R.id.min_zc_re);
        zcRecycler.setAdapter(zcAdapter);
        zcRecycler.setLayoutManager(new GridLayoutManager(getContext(),4));
        zcRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * 设置资产数据
     */
    public void setZcData(AssetsBean bean) {
        // Items are matched by menuName, so an item whose label matches none of the four cases
        // keeps its old value. The coupon count gets a unit suffix, e.g. coupon 3 becomes 3张; the
        // other three values are copied as they are. bean must be non-null, and zcItems must
        // already exist from initData.
        for (int i = 0; i <zcItems.size() ; i++) {
            switch (zcItems.get(i).menuName) {
                case "余额":
                    zcItems.get(i).value=bean.balance;
                    break;
                case "积分":
                    zcItems.get(i).value=bean.point;
                    break;
                case "优惠券":
                    zcItems.get(i).value=bean.coupon+"张";
                    break;
                case "红包":
                    zcItems.get(i).value=bean.hongbao;
                    break;
            }
        }
        // The same list, updated in place, is handed back to the adapter.
        zcAdapter.refreshData(zcItems);
    }
}
