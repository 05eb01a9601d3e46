package com.ralvotro.tsx.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.tsx.bean.home_bean.HomeBanner;
import com.ralvotro.tsx.bean.home_bean.NewHomeItem;

import java.util.List;

/** The second row of pictures of the home page (the home data's topimg2). */
public class HomeTopImg2View extends HomeTopImgView {

    public HomeTopImg2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<HomeBanner> pictures(NewHomeItem item) {
        return item.topimg2;
    }
}
