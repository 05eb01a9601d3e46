/*
 * Binds each XluLineBean to a re_place_xlu row, showing its name and the text returned by
 * getStringTime; PlaceXluView supplies and replaces the list.
 */
package com.ralvotro.tsx.module.place.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.bean.mod_bean.XluLineBean;

import java.util.List;

public class XluLineAdapter extends BaseQuickAdapter<XluLineBean, BaseViewHolder> {

    public XluLineAdapter(List<XluLineBean> items) {
        super(R.layout.re_place_xlu, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, XluLineBean item) {
        holder.setText(R.id.xiu_name, item.name);
        holder.setText(R.id.xiu_time, item.getStringTime());
    }
}
