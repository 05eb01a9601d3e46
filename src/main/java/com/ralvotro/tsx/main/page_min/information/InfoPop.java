/*
 * Popup that lists the downloadable entries passed in at construction and saves the one that is
 * tapped. The constructor's data reaches iniCreateData, which takes the first argument as the
 * entry list and builds the adapter over it. initView attaches that adapter to the recycler and
 * initListener wires taps on it, so both need iniCreateData to have run first.
 */
package com.ralvotro.tsx.main.page_min.information;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.min_bean.InfoPopBean;
import com.ralvotro.tsx.tools.ImageSaver;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import info.InfoPopAdapter;

public class InfoPop extends BaseXPopup {
    private RecyclerView recyclerView;
    private InfoPopAdapter adapter;
    private List<InfoPopBean> infoBeans;

    public InfoPop(Context context, Object... data) {
        super(context, 1, data);
    }

    @Override
    public void iniCreateData(Object... params) {
        super.iniCreateData(params);
        // Unchecked cast: params[0] must be a List, and its elements are only checked as
        // InfoPopBean when the click handler reads one.
        infoBeans = (List<InfoPopBean>) params[0];
        adapter = new InfoPopAdapter(infoBeans);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same list backs the adapter, so the tapped position indexes the entry shown
                // in that row.
                InfoPopBean bean = infoBeans.get(position);
                // Entries with an empty or null url are ignored and the popup stays open; a
                // download is started only for entries with a url, named after the entry, and then
                // the popup closes.
                if (!TextUtils.isEmpty(bean.url)) {
                    ImageSaver.download(getContext(), bean.url, bean.name);
                    hide();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findViewById(R.id.pop_info_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_info;
    }
}
