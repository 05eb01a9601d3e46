/*
 * Screen with a searchable paged list that fetches downloadable materials for a tapped row.
 * initView finds the views and triggers the first empty-keyword load of InfoListView. The search
 * icon and the keyboard search action both go through search, which passes the trimmed text to the
 * list. Tapping a row reads that row's serial_number and calls loadBatch. Its result either opens
 * InfoPop with the returned list or shows a toast when the list is empty.
 */
package com.ralvotro.tsx.main.page_min.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.bean.min_bean.InfoBean;
import com.ralvotro.tsx.bean.min_bean.InfoPopBean;
import com.ralvotro.tsx.tools.ToastUtil;
import com.ralvotro.tsx.tools.ListUtils;

import app.api.HttpHelper;

import model.ApiResult;

import callback.ActivityRequestCallback;

import network.HttpResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class InformationActivity extends BaseXActivity {
    private EditText searchEdit;
    private ImageView searchImg;
    private InfoListView listView;

    /**
     * 获取商品资料并弹窗展示
     */
    private void loadBatch(String serialNumber) {
        // Paired with hideLoading in onFinish, so the overlay covers the whole request.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("serial_number", serialNumber);
        HttpHelper.getWithParams(params, "https://store.example/api/user/transaction/getBatch", new ActivityRequestCallback<ApiResult<List<InfoPopBean>>>(this) {
            @Override
            public void onFinish() {
                hideLoading();
            }
            @Override
            public void onSuccess(HttpResponse<ApiResult<List<InfoPopBean>>> response) {
                // A non-empty content list is passed straight to InfoPop, whose iniCreateData
                // reads it as its first argument; an empty or missing list only shows a toast.
                if (!ListUtils.isEmpty(response.body().content)) {
                    hideSoftInput(InformationActivity.this);
                    new InfoPop(InformationActivity.this, response.body().content).show();
                } else {
                    ToastUtil.show("暂无资料可下载");
                }
            }
        });
    }

    /**
     * 搜索
     */
    private void search() {
        // Trimming means text such as "  " becomes empty.
        String keyWord = searchEdit.getText().toString().trim();
        hideSoftInput(this);
        // Both branches end in setKeyWord, so an empty query still reloads the list with an empty
        // keyword rather than doing nothing.
        if (!TextUtils.isEmpty(keyWord)) {
            listView.setKeyWord(keyWord);
        } else {
            listView.setKeyWord("");
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        searchEdit = findViewById(R.id.info_search_edt);
        searchImg = findViewById(R.id.info_search_img);
        listView = findViewById(R.id.info_list_view);
        // Initial load: setKeyWord calls reload, so this line is what fetches the first page.
        listView.setKeyWord("");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("商品资料");
    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideSoftInput(InformationActivity.this);
                // The row is read from the adapter's data at the tapped position and cast to
                // InfoBean; only its serial_number is used.
                InfoBean bean = (InfoBean) listView.getAdapter().getData().get(position);
                loadBatch(bean.serial_number);
            }
        });
        searchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a search; returning false leaves every action,
                // including search, to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }
}
