/*
 * Shows a product's full combination offer: a title, a description and a horizontal list of goods.
 * initData creates the list and adapter, and initView attaches the adapter to the recycler and
 * hides the view. setData fills and shows it only when the detail carries combination info.
 * Tapping an item opens that item's detail screen, and tapping the go layout calls
 * FullListActivity.K0.
 */
package com.ralvotro.tsx.module.goods.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;
import com.ralvotro.tsx.bean.goods.Goods;
import com.ralvotro.tsx.bean.home_bean.GoodsDetail;
import com.ralvotro.tsx.main.page_home.full_list.FullListActivity;
import com.ralvotro.tsx.module.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import adapter.GoodsAdapter;

public class GDelZuheView extends BaseXViewGroup {
    public GDelZuheView(@NonNull Context context) {
        super(context);
    }

    /**
     * The adapter must exist before initView runs, since initView attaches it to the recycler.
     */
    @Override
    public void initData(Context context) {
        super.initData(context);
        goodsList = new ArrayList<>();
        adapter = new GoodsAdapter(goodsList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_del_zuhe;
    }

    private TextView titleText, descText;
    private LinearLayout goLayout;

    @Override
    public void initView() {
        super.initView();
        goLayout = findViewById(R.id.dfull_go);
        titleText = findViewById(R.id.dfull_title);
        descText = findViewById(R.id.dfull_msg);

        recyclerView = findViewById(R.id.dfull_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Turning off nested scrolling keeps the horizontal list out of the parent's nested
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);

        // The view stays hidden until setData finds combination info.
        setVisibility(GONE);
    }

    private GoodsAdapter adapter;
    private List<Goods> goodsList;

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new o2.b_2.h_2() {
            @Override
            public void a(o2.b_2 adapter1, View view, final int position) {
                // The position indexes the goodsList field, which setData replaces with the same
                // list it gives the adapter, so the tapped row and the opened id match.
                GoodsDetailActivity.start(getContext(), goodsList.get(position).getId());
            }
        });
        goLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FullListActivity.K0(getContext());
            }
        });
    }

    public void setData(GoodsDetail detail) {
        // detail itself must not be null; only missing combination info hides the view.
        if (detail.getFull_combination_info() != null) {
            setVisibility(VISIBLE);
            descText.setText(detail.getFull_combination_info().describe);
            titleText.setText(detail.getFull_combination_info().name);
            // The field is reassigned rather than refilled, so the click listener reads this new
            // list.
            goodsList = detail.getFull_combination_info().item;

            adapter.f0(goodsList);
        } else {
            setVisibility(GONE);
        }
    }

    public GDelZuheView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelZuheView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private RecyclerView recyclerView;
}
