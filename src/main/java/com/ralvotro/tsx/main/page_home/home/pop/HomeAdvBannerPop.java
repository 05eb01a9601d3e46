/*
 * Popup that shows a list of HomeItem entries as an image banner with a close icon. The list
 * arrives as the first constructor parameter and iniCreateData stores it. initView then sizes the
 * banner relative to the screen width and gives it the list. initListener wires the close icon,
 * which is only found once initView has looked it up.
 */
package com.ralvotro.tsx.main.page_home.home.pop;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.common.HomeItem;

import java.util.List;

public class HomeAdvBannerPop extends BaseXPopup {

    private List<HomeItem> advItems;

    private HomeAdvBannerView bannerView;
    private ImageView closeView;

    public HomeAdvBannerPop(Context context, Object... params) {
        super(context, 2, params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void iniCreateData(Object... params) {
        // params[0] must be a List. Element types are not checked here, so a wrong element type fails
        // only when the items are read.
        advItems = (List<HomeItem>) params[0];
    }

    @Override
    protected void initListener() {
        super.initListener();
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setAutoHide(false);
        bannerView = findViewById(R.id.mAdv);
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        // The banner is 70% of the screen width and 1.3 times as tall as it is wide, so a 1080 px
        // screen gives 756 by 982 px after int truncation.
        int width = (int) (metric.widthPixels * 0.7);
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width * 1.3);
        bannerView.setLayoutParams(layoutParams);
        closeView = findViewById(R.id.mIvClose);
        // This reads advItems, so iniCreateData must have stored the list before this line runs.
        bannerView.setAdvDatas(advItems);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.anim_home_adv_banner;
    }
}
