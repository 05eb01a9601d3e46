/*
 * Shows video entries as a two-column grid that stays hidden until data arrives, and passes a
 * tapped entry to the listener. iniCreate builds the adapter over an empty list, iniView attaches
 * it to the RecyclerView, initListener hooks item clicks, and setData swaps in new rows. The click
 * handler reads the same list field that setData replaces, so tap positions match the rows the
 * adapter shows.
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
import com.ralvotro.tsx.tools.ListUtil;

import java.util.ArrayList;
import java.util.List;

import lb.VideoButAdapter;

import r2.ListAdapter;

public class VideoButView extends BaseXViewGroup {

    private RecyclerView recyclerView;

    private VideoButAdapter adapter;

    private List<VideoListBean> list;

    public VideoButView(Context context) {
        super(context);
    }


    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        list = new ArrayList<>();
        adapter = new VideoButAdapter(list);

    }


    @Override
    public void iniView() {
        super.iniView();
        recyclerView = findViewById(R.id.vb_but_list);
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
                // Action code 101 carries the whole VideoListBean at the tapped position, read
                // from the list last given to setData.
                getListener().onAction(101, list.get(position));
            }
        });
    }


    public void setData(List<VideoListBean> list) {
        if (!ListUtil.isEmpty(list)) {
            setVisibility(VISIBLE);
        }
        // Kept in step with the adapter so that click positions index the rows on screen.
        this.list = list;
        adapter.setNewList(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.but_v_video_normal;
    }

    public VideoButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
