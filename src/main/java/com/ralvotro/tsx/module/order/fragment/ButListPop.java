/*
 * A popup listing names in a RecyclerView, with the entry equal to current marked as selected.
 * iniCreateData reads the list and then the current value, in the order the constructor gives them
 * to super. initView builds the adapter. A tap hides the popup and then reports code 12122 with
 * the tapped name to the listener.
 */
package com.ralvotro.tsx.module.order.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;

import java.util.List;

/** A bottom list of names; the one tapped is reported as onViewChange(12122, name), then the list closes. */
public class ButListPop extends BaseXPopup {

    private List<String> names;
    /**
     * Compared with equals against each item. A null current selects nothing, and every duplicate
     * name equal to it is marked.
     */
    private String current;

    public ButListPop(Context context, List<String> names, String current) {
        super(context, 1, names, current);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void iniCreateData(Object... params) {
        names = (List<String>) params[0];
        current = (String) params[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_list;
    }

    @Override
    protected void initView() {
        RecyclerView recycler = findViewById(R.id.pop_list_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pop_text, names) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_pop_text, item);
                helper.getView(R.id.item_pop_text).setSelected(item.equals(current));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Hides first and reports after, so the listener runs while the popup is already
            // closing.
            hide();
            getListener().onViewChange(12122, names.get(position));
        });
        recycler.setAdapter(adapter);
    }
}
