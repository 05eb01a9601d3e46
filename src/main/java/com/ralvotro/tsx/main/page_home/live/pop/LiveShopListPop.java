/*
 * Lists a live room's goods in a popup and passes purchase requests up to its listener.
 * iniCreateData takes the title and live id, initData loads the list with an empty search string,
 * and search code 100 reloads it with the typed text. Tapping an item's buy child sends its bean
 * through handleBuyItem, which forwards only status 0 items as code 111. Every event from the list
 * view also goes to the listener unchanged. Callers can read the adapter data, reload the list or
 * refresh quantities, and onDestroy stops the list's refresh.
 */
package com.ralvotro.tsx.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.live_bean.VideoPShopBean;
import com.ralvotro.tsx.main.page_home.live.view.LiveSearchView;
import com.ralvotro.tsx.main.page_home.live.view.ZbPopListView;
import com.ralvotro.tsx.tools.ViewChangeListener;
import com.ralvotro.tsx.tools.ListUtils;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Description: 直播间商品列表
 */
public class LiveShopListPop extends BaseXPopup {

    private ImageView closeImage;
    private TextView titleText;
    private LiveSearchView searchView;
    private ZbPopListView goodsList;
    private String title;
    private String liveId;

    public LiveShopListPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    /**
     * Public, so callers can pass a bean with their own source type through the same status check.
     */
    public void handleBuyItem(VideoPShopBean videoPShopBean, int sourceType) {
        // Only status 0 goes to the listener, with code 111, the bean and the given source type.
        // Statuses 1 and 2 just toast. Any other value does nothing.
        switch (videoPShopBean.cartBasketStatus) {
            case 0://未处理
                getListener().onViewChange(111, videoPShopBean, sourceType);
                break;
            case 1://我已经抢购过了
                ToastUtil.show("该商品已抢购");
                break;
            case 2://已抢光
                ToastUtil.show("商品已抢光");
                break;
        }
    }

    /**
     * Reads from the list view's adapter, while isListEmpty checks goodsList.getList() instead.
     */
    public List<VideoPShopBean> getShopList() {
        return goodsList.getAdapter().getData();
    }

    public boolean isListEmpty() {
        return ListUtils.isEmpty(goodsList.getList());
    }

    public void refreshList() {
        goodsList.reload();
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // Expects the title first and the live id second; initView sets the title text from this
        // field, so this must run first.
        title = (String) objects[0];
        liveId = (String) objects[1];
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load uses an empty search string, and each search later replaces it.
        goodsList.setArgsAndLoad(liveId, "");
    }

    @Override
    protected void initListener() {
        super.initListener();
        goodsList.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the child with this id starts a purchase, always with source type 0.
                    case R.id.live_goods_buy:
                        VideoPShopBean shopBean = (VideoPShopBean) goodsList.getAdapter().getData().get(position);
                        handleBuyItem(shopBean, 0);
                        break;
                }
            }
        });
        closeImage.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                hide();
            }
        });
        searchView.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int code, Object... objects) {
                if (code == 100) {
                    // A cast or index failure on the search payload is swallowed, so that search
                    // just does not reload.
                    try {
                        String content = (String) objects[0];
                        goodsList.setArgsAndLoad(liveId, content);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        searchView = findViewById(R.id.live_shop_search);
        titleText = findViewById(R.id.live_shop_title);
        closeImage = findViewById(R.id.live_shop_close);
        goodsList = findViewById(R.id.live_shop_list);
        titleText.setText(title);
        goodsList.setOnViewChangeListener(new ViewChangeListener() {
            @Override
            public void onViewChange(int code, Object... objects) {
                // Passes the code and payload on exactly as received, so the popup's listener sees
                // the list view's own codes.
                getListener().onViewChange(code, objects);
            }
        });
    }


    public void refreshQuantities() {
        goodsList.refreshQuantities();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the list's refresh after the base teardown has run.
        goodsList.stopRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_shop_list;
    }


}
