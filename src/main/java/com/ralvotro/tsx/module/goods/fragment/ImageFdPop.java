/*
 * A popup that loads one picture url into its image view and hides when that image is tapped. The
 * url reaches iniCreateData as the first value the constructor hands to the superclass.
 */
package com.ralvotro.tsx.module.goods.fragment;

import android.content.Context;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.tools.ImageLoader;

/** Shows one picture large; a tap closes it. */
public class ImageFdPop extends BaseXPopup {

    private String url;

    public ImageFdPop(Context context, String url) {
        super(context, 2, url);
    }

    @Override
    public void iniCreateData(Object... params) {
        // The cast expects a String in first place, which is what the constructor passes.
        url = (String) params[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_image_fd;
    }

    @Override
    protected void initView() {
        ImageLoader.load(findViewById(R.id.pop_fd_img), url);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.pop_fd_img).setOnClickListener(v -> hide());
    }
}
