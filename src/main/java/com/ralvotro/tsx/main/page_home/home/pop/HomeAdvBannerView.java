/*
 * Custom view group that wraps a Banner, pages through the images of HomeItem entries and opens an
 * entry's target when it is tapped. iniCreate creates the two lists and initView finds the banner,
 * and both must happen before setAdvDatas runs. setAdvDatas copies the items, pulls out their
 * image URLs in the same order, and installs a new adapter and click listener. A tapped position
 * is looked up in items, whose order matches imageUrls.
 */
package com.ralvotro.tsx.main.page_home.home.pop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.LifecycleOwner;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.common.HomeItem;
import com.ralvotro.tsx.tools.DensityUtils;
import com.ralvotro.tsx.tools.JumpUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeAdvBannerView extends BaseXViewGroup {

    private List<HomeItem> items;
    private HomeAdvBannerAdapter adapter;
    private Banner banner;
    private List<String> imageUrls;

    public HomeAdvBannerView(Context context) {
        super(context);
    }

    public HomeAdvBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAdvBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anim_home_adv_banner_view;
    }

    @Override
    public void iniCreate(Context context) {
        items = new ArrayList<>();
        imageUrls = new ArrayList<>();
    }

    @Override
    public void initView() {
        banner = findViewById(R.id.banner);
        banner.setIndicator(new CircleIndicator(getContext()));
    }

    /**
     * list must be non-null, and iniCreate and initView must have run first. Each call builds a new
     * adapter.
     */
    public void setAdvDatas(List<HomeItem> list) {
        // Both lists are cleared before they are refilled, so a repeated call replaces the earlier
        // entries instead of adding to them.
        items.clear();
        imageUrls.clear();
        items.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            imageUrls.add(list.get(i).img);
        }
        adapter = new HomeAdvBannerAdapter(imageUrls);
        // The view's context is cast to LifecycleOwner, so it must be one, such as an AndroidX
        // activity, or a ClassCastException follows.
        banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // With three items, tapping page 1 jumps using items.get(1).targetType and
                // items.get(1).url.
                JumpUtils.jumpTo(getContext(), items.get(position).targetType, items.get(position).url);
            }
        });
        banner.setIndicatorWidth(DensityUtils.dp2px(getContext(), 12), DensityUtils.dp2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.btn_q_center));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(DensityUtils.dp2px(getContext(), 10));
    }
}
