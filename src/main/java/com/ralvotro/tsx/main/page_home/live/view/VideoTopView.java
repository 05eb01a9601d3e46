/*
 * Shows video entries as a single vertical list that stays hidden until data arrives, and reports
 * the id of a tapped entry to the listener. iniCreate builds the adapter over an empty list,
 * iniView attaches it with a linear layout, initListener hooks clicks, and setData swaps in new
 * rows. The click handler indexes the same list field that setData replaces, so positions match
 * the rows shown.
 */
package com.ralvotro.tsx.main.page_home.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.live_bean.VideoListBean;
import com.ralvotro.tsx.tools.ListUtil;

import java.util.ArrayList;
import java.util.List;

import lb.VideoTopAdapter;

import r2.ListAdapter;

public class VideoTopView extends BaseXViewGroup {

    private RecyclerView recyclerView;

    private VideoTopAdapter adapter;

    private List<VideoListBean> list;

    public VideoTopView(Context context) {
        super(context);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        list = new ArrayList<>();
        adapter = new VideoTopAdapter(list);

    }


    @Override
    public void iniView() {
        super.iniView();
        recyclerView = findViewById(R.id.vb_top_list);
        // Needs iniCreate to have run first so the adapter exists when it is attached.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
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
                // Action code 100 sends only the id field of the tapped row, unlike a sibling view
                // that sends the whole bean.
                getListener().onAction(100, list.get(position).id);
            }
        });
    }


    public void setData(List<VideoListBean> list) {
        if (!ListUtil.isEmpty(list)) {
            setVisibility(VISIBLE);
        }
        // Kept in step with the adapter so click positions index the rows on screen.
        this.list = list;
        adapter.setNewList(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.but_v_video_top;
    }

    public VideoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
