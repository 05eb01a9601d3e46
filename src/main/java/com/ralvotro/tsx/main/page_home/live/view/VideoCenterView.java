/*
 * Shows video entries as a two-column grid that stays hidden until data arrives; tapping any entry
 * only shows a fixed toast message. iniCreate builds the adapter over an empty list, iniView
 * attaches it to the RecyclerView, initListener hooks item clicks, and setData hands new rows to
 * the adapter.
 */
package com.ralvotro.tsx.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.live_bean.VideoListBean;
import com.ralvotro.tsx.tools.ToastUtils;
import com.ralvotro.tsx.tools.ListUtil;

import java.util.ArrayList;
import java.util.List;

import lb.VideoCenterAdapter;

import r2.ListAdapter;

public class VideoCenterView extends BaseXViewGroup {

    private RecyclerView recyclerView;

    private VideoCenterAdapter adapter;

    private List<VideoListBean> list;

    public VideoCenterView(Context context) {
        super(context);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        list = new ArrayList<>();
        adapter = new VideoCenterAdapter(list);

    }


    @Override
    public void iniView() {
        super.iniView();
        recyclerView = findViewById(R.id.vb_center_list);
        // Needs iniCreate to have run first so the adapter exists when it is attached.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        // Starts hidden; only setData with a non-empty list makes the view visible.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, View view, int position) {
                // The tapped position and row are ignored, so every entry gives the same message
                // and nothing reaches the listener.
                ToastUtils.show("直播暂未开始");
            }
        });
    }


    public void setData(List<VideoListBean> list) {
        if (!ListUtil.isEmpty(list)) {
            setVisibility(VISIBLE);
        }
        // The field is replaced here, but this class's click handler never reads it.
        this.list = list;
        adapter.setNewList(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.but_v_video_center;
    }

    public VideoCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
