/*
 * Shows a fixed list of banner pictures in a vertical scrolling column. newInstance packs the list
 * into the fragment's arguments, and onCreateView reads it back. It builds one full-width image
 * per banner, and each image loads its picture and jumps to the banner's target on tap. Because
 * the list lives in the arguments, the same pictures are there whenever the view is created.
 */
package com.ralvotro.tsx.main.page_home.home.view.but;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.ralvotro.tsx.bean.home_bean.HomeBanner;
import com.ralvotro.tsx.tools.ImageLoader;
import com.ralvotro.tsx.tools.JumpUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/** The pictures at the bottom of the home page (recommendPic), one under another; a click opens a picture's link. */
public class ButBannerFragment extends Fragment {

    private ClassicsFooter refreshFooter;

    public static ButBannerFragment newInstance(List<HomeBanner> list) {
        Bundle args = new Bundle();
        // A null list becomes an empty ArrayList, and any other list is copied into one. The
        // argument is therefore always a Serializable list, and onCreateView's loop never meets
        // null.
        args.putSerializable("list", list == null ? new ArrayList<HomeBanner>() : new ArrayList<>(list));
        ButBannerFragment fragment = new ButBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The home page's refresh footer, handed over with the pictures. */
    public void setRefreshFooter(ClassicsFooter refreshFooter) {
        this.refreshFooter = refreshFooter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NestedScrollView scroll = new NestedScrollView(inflater.getContext());
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        // The unchecked cast holds because newInstance always stores an ArrayList under "list". A
        // fragment made without newInstance has no arguments, and requireArguments throws.
        for (HomeBanner banner : (List<HomeBanner>) requireArguments().getSerializable("list")) {
            ImageView image = new ImageView(inflater.getContext());
            // adjustViewBounds with a wrap_content height lets each picture keep its aspect ratio
            // at full width.
            image.setAdjustViewBounds(true);
            column.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageLoader.load(image, banner.img);
            image.setOnClickListener(v -> JumpUtils.jumpTo(v.getContext(), banner.targetType, banner.url));
        }
        return scroll;
    }
}
