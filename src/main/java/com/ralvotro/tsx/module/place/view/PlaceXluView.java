/*
 * Shows a vertical list of XluLineBean rows through XluLineAdapter. The view stays hidden until
 * setData supplies a list. initView attaches the adapter built in initData, so initData has to run
 * first.
 */
package com.ralvotro.tsx.module.place.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.mod_bean.XluLineBean;

import java.util.ArrayList;
import java.util.List;

public class PlaceXluView extends BaseXViewGroup {

    /**
     * Replaced by whatever list setData receives, and that list is then used by the adapter.
     */
    private List<XluLineBean> xluList;

    private XluLineAdapter adapter;
    private RecyclerView recyclerView;

    public PlaceXluView(Context context) {
        super(context);
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        xluList = new ArrayList<>();
        adapter = new XluLineAdapter(xluList);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = findViewById(R.id.pla_xlu_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Hidden by default so no empty block shows before any data arrives.
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_place_xiu;
    }


    /**
     * Any list, even an empty one, makes the view visible; it is hidden again only if handing the
     * list to the adapter throws.
     */
    public void setData(List<XluLineBean> xianluList) {
        try {
            this.xluList = xianluList;
            adapter.setNewData(xluList);
            setVisibility(VISIBLE);
        } catch (Exception ex) {
            setVisibility(GONE);
        }
    }

    public PlaceXluView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaceXluView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
