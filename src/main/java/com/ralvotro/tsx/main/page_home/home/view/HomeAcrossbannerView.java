/*
 * Sizes an image view from its width: setData stores the ratio and requests layout, and onMeasure
 * then sets the height to the width times the ratio.
 */
package com.ralvotro.tsx.main.page_home.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralvotro.tsx.bean.home_bean.HomeBanner;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.JumpUtils;

/** A picture across the home page, as tall as ratio times its width; hidden without a picture; a click opens its link. */
public class HomeAcrossbannerView extends ImageView {

    private double ratio;

    public HomeAcrossbannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setData(HomeBanner banner, double ratio) {
        this.ratio = ratio;
        // A banner without a picture url counts as absent, so the view is hidden and any earlier
        // click handler is removed.
        boolean shown = banner != null && !TextUtils.isEmpty(banner.img);
        setVisibility(shown ? VISIBLE : GONE);
        setOnClickListener(shown ? v -> JumpUtils.jumpTo(getContext(), banner.targetType, banner.url) : null);
        if (shown) {
            ImageLoader.load(this, banner.img);
        }
        // This call is needed because a new ratio changes the height only on the next measure
        // pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of 0 or less keeps the normal measured height. For example, a width of 1080 with
        // a ratio of 0.3 gives a height of 324.
        if (ratio > 0) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * ratio));
        }
    }
}
