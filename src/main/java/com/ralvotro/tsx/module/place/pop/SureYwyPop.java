/*
 * Searchable popup for choosing a salesman from a list fetched by a server request keyed by a
 * search keyword. loadSalesmen posts the keyword and, on success, replaces the salesmen list,
 * hands it to the adapter and shows the popup if hidden, so callers open it by loading rather than
 * by calling show. The search view triggers a reload with each new keyword. A choice is reported
 * through the listener with code 101: the tapped salesman, or a fresh blank YwyUserBean when the
 * clear button is used.
 */
package com.ralvotro.tsx.module.place.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.ywy.YwyUserBean;
import com.ralvotro.tsx.main.page_home.goods_list.view.GoodsSearchView;
import com.ralvotro.tsx.tools.AnimationEndListener;
import com.ralvotro.tsx.tools.NoDoubleClickListener;

import fa.HttpUtil;

import ga.ApiResult;

import ha.JsonCallback;

import j9.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import r2.ListAdapter;

import xd.SalesmanAdapter;

public class SureYwyPop extends BaseXPopup {

    private ImageView closeButton;

    private TextView clearButton;

    /**
     * Replaced wholesale by each response. The item click indexes into this field, so it must stay
     * the same list the adapter was given.
     */
    private List<YwyUserBean> salesmen;

    private RecyclerView salesmanList;

    private SalesmanAdapter adapter;

    private GoodsSearchView searchView;

    /**
     * Last keyword reported by the search view, sent with every load.
     */
    private String keyword = "";

    public SureYwyPop(Context context) {
        super(context, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_sure_ywy;
    }

    @Override
    protected void initView() {
        super.initView();
        salesmen = new ArrayList<>();
        adapter = new SalesmanAdapter(salesmen);
        closeButton = findViewById(R.id.pop_surce_ywy_close);
        clearButton = findViewById(R.id.pop_surce_ywy_clear);
        searchView = findViewById(R.id.pop_surce_ywy_search);
        salesmanList = findViewById(R.id.pop_surce_ywy_rv);
        salesmanList.setAdapter(adapter);
        salesmanList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchView.setHint("请输入业务员");
    }

    public void loadSalesmen(){
        Map map = new HashMap<>();
        map.put("keyword",keyword);
        HttpUtil.post(map, "https://mall.example/api/goods/cart/getSalesMan", new JsonCallback<ApiResult<List<YwyUserBean>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<ApiResult<List<YwyUserBean>>> response) {
                // The field and the adapter both take the response list, which keeps the positions
                // from item clicks in step with what is drawn.
                salesmen = response.getBody().content;
                adapter.setData(salesmen);
                // The first successful load is what makes the popup appear; later loads from
                // searches only refresh the list.
                if(!isShowing()){
                    show();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ListAdapter adapter, View v, int position) {
                YwyUserBean bean = salesmen.get(position);
                getListener().onChange(101,bean);
                hide();
            }
        });
        searchView.setOnViewChangeListener(new AnimationEndListener() {
            @Override
            public void onChange(int code, Object... data) {
                // Code 100 from the search view carries the typed keyword as its first value. A
                // missing or non-string value is swallowed and no load starts.
                if(code == 100){
                    try {
                        keyword = (String) data[0];
                        loadSalesmen();
                    }catch (Exception e){

                    }
                }
            }
        });
        closeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
        clearButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // A blank bean under the same code 101 tells the listener to drop the current
                // choice.
                getListener().onChange(101,new YwyUserBean());
                hide();
            }
        });
    }
}
