/*
 * Adapts a list of picture urls for the banner library, loading each url into the holder's image
 * view when a page is bound.
 */
package com.ralvotro.tsx.main.page_home.home.pop;

import com.ralvotro.tsx.tools.ImageLoader;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/** The pictures of a home banner, by url. */
public class HomeAdvBannerAdapter extends BannerImageAdapter<String> {

    public HomeAdvBannerAdapter(List<String> urls) {
        super(urls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // Position and size are unused, so each page depends only on its url.
        ImageLoader.load(holder.imageView, url);
    }
}
