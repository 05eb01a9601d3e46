/*
 * Builds one horizontal row of equally wide pictures from a NewHomeItem. pictures chooses which of
 * the item's lists is shown, and a subclass can override it to show another. setData clears the
 * row first, so calling it again replaces the pictures.
 */
package com.ralvotro.tsx.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvotro.tsx.bean.home_bean.HomeBanner;
import com.ralvotro.tsx.bean.home_bean.NewHomeItem;
import com.ralvotro.tsx.tools.DensityUtils;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.JumpUtils;
import com.ralvotro.tsx.tools.ListUtils;

import java.util.List;

/** A row of pictures of the home page (the home data's topimg); a click opens the picture's link. */
public class HomeTopImgView extends LinearLayout {

    public HomeTopImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hook for subclasses; by default it reads topimg.
     */
    protected List<HomeBanner> pictures(NewHomeItem item) {
        return item.topimg;
    }

    public void setData(NewHomeItem item) {
        removeAllViews();
        List<HomeBanner> list = pictures(item);
        setVisibility(ListUtils.isEmpty(list) ? GONE : VISIBLE);
        if (list == null) {
            return;
        }
        for (HomeBanner banner : list) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width 0 with weight 1 shares the row evenly: three pictures take a third each, all
            // of them 80 dp tall.
            addView(image, new LayoutParams(0, DensityUtils.dp2px(getContext(), 80), 1));
            ImageLoader.load(image, banner.img);
            // Each listener captures its own banner, so a tap jumps to that picture's target.
            image.setOnClickListener(v -> JumpUtils.jumpTo(getContext(), banner.targetType, banner.url));
        }
    }
}
