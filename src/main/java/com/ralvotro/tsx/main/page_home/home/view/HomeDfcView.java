package com.ralvotro.tsx.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralvotro.tsx.bean.home_bean.HomeBanner;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.JumpUtils;

/** The floating picture at the right of the home page; a click opens its link. */
public class HomeDfcView extends ImageView {

    public HomeDfcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setImg(HomeBanner banner) {
        ImageLoader.load(this, banner.img);
        setOnClickListener(v -> JumpUtils.jumpTo(getContext(), banner.targetType, banner.url));
    }
}
