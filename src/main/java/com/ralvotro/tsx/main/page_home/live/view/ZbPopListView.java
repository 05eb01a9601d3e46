/*
 * Loads the goods list for a live room and keyword, shows it, and then polls the server for stock
 * while the window is visible. setArgsAndLoad stores the room and keyword and calls reload.
 * loadData fetches the goods, shows them, reports them with view-change code 112, and starts a
 * quantity refresh at once. startRefresh schedules the first refresh after 350 ms. Each refresh
 * response schedules the next after 20 seconds, but only while the handler field is non-null.
 * Hiding the window, detaching it, or calling stopRefresh clears the handler, which ends the loop.
 */
package com.ralvotro.tsx.main.page_home.live.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import api.requests.MallApi;

import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseLitsViewGroup;
import model.ApiResult;
import com.ralvotro.tsx.bean.live_bean.VGoodsQuant;
import com.ralvotro.tsx.bean.live_bean.VideoPShopBean;
import com.ralvotro.tsx.tools.ListUtils;
import com.ralvotro.tsx.tools.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import lb.LiveGoodsAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ZbPopListView extends BaseLitsViewGroup {

    private String roomId;
    private String keyword;
    /**
     * Holds the last list returned by getLiveGoods; it is not updated by stock refreshes.
     */
    private List<VideoPShopBean> shopList;

    public ZbPopListView(Context context) {
        super(context);
    }

    @Override
    protected View createEmptyView() {
        return getErrorView();
    }

    /**
     * 如果没有商品的空页面
     */
    private View getErrorView() {
        View view = FrameLayout.inflate(getContext(), R.layout.page_error_pro_empty, null);
        view.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                reload();
            }
        });
        return view;
    }

    @Override
    protected int getEmptyColor() {
        return getContext().getColor(R.color.white);
    }

    /**
     * Non-null only while polling is on; the refresh callbacks check it before scheduling another
     * run.
     */
    private Handler handler;
    private Runnable refreshTask;

    //刷新当前商品信息，包括状态和库存
    public void startRefresh() {
        // Does nothing if polling is already running, so repeated calls never start a second
        // timer.
        if (handler == null) {
            handler = new Handler();
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    refreshQuantities();
                }
            };
            // Only the first run is posted here; later runs are posted by the refreshQuantities
            // callbacks.
            handler.postDelayed(refreshTask, 350);
        }
    }

    public void stopRefresh() {
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            // Clears every pending post.
            handler.removeCallbacksAndMessages(null);
            refreshTask = null;
            handler = null;
        }
    }

    public void setArgsAndLoad(String roomId, String keyword) {
        this.roomId = roomId;
        this.keyword = keyword;
        reload();
    }

    public void refreshQuantities() {
        // Returns without rescheduling, so with no rows the 20-second loop pauses until loadData
        // or a new startRefresh runs it again.
        if (ListUtils.isEmpty(getAdapter().getData())) return;
        List<VideoPShopBean> shown = getAdapter().getData();
        List<VideoPShopBean> data = ListUtils.copy(shown);
        // Ids are sent in row order, and onSuccess matches the response to the rows by that same
        // index.
        List<String> ids = new ArrayList<>();
        for (int x = 0; x < data.size(); x++) {
            ids.add(data.get(x).goodsId);
        }
        MallApi.updateLiveGoodsQuantity(roomId, ids).submit(new ResultCallback<ApiResult<List<VGoodsQuant>>>() {
            @Override
            public void onError(ERR error) {
                // A failed request is retried after 20 seconds, and only while polling is still
                // on.
                if (handler != null) {
                    handler.removeCallbacks(refreshTask);
                    handler.postDelayed(refreshTask, 20 * 1000);
                }
            }

            @Override
            public void onSuccess(ApiResult<List<VGoodsQuant>> result) {
                // Rows loaded since the request was sent are newer; their own refresh follows.
                if (shown != getAdapter().getData()) return;
                //修改库存
                List<VGoodsQuant> stocks = result.getContent();
                if (!ListUtils.isEmpty(stocks)) {
                    for (int x = 0; x < stocks.size(); x++) {
                        // A row is updated only when the goods ids at the same index in both lists
                        // agree; other rows keep their old quantity and status.
                        if (data.get(x).goodsId.equals(stocks.get(x).goodsId)) {
                            data.get(x).quantity = stocks.get(x).quantity;
                            // Quantity arrives as a string and is parsed. For example, "3" with a
                            // minimum of 5 gives status 2. "10" with a minimum of 1 gives status 0
                            // when buy is 1, and status 1 otherwise.
                            int stock = Integer.parseInt(data.get(x).quantity);
                            if (stock < data.get(x).minimum) {
                                data.get(x).cartBasketStatus = 2;
                            } else {
                                if (stocks.get(x).buy == 1) {
                                    data.get(x).cartBasketStatus = 0;
                                } else {
                                    data.get(x).cartBasketStatus = 1;
                                }
                            }
                        }
                    }
                }
                //顺序整理
                List<VideoPShopBean> soldOut = new ArrayList<>();
                // Walking backwards keeps later removals from shifting rows not yet checked.
                // Inserting at index 0 keeps the sold-out rows in their first order, so A, B(2),
                // C, D(2) becomes A, C, B, D.
                for (int i = (data.size() - 1); i >= 0; i--) {
                    if (data.get(i).cartBasketStatus == 2) {
                        soldOut.add(0, data.get(i));
                        data.remove(data.get(i));
                    }
                }
                data.addAll(data.size(), soldOut);
                setPageData(data, 0, 0);
                // Reschedules only while the handler exists, so stopRefresh ends the loop after
                // any request still in flight. A refresh from loadData or a buy replaces the
                // pending poll rather than starting a second loop.
                if (handler != null) {
                    handler.removeCallbacks(refreshTask);
                    handler.postDelayed(refreshTask, 20 * 1000);
                }
            }
        });
    }

    public List<VideoPShopBean> getList() {
        // Callers get a new empty list rather than null when nothing has loaded yet.
        if (ListUtils.isEmpty(shopList)) {
            return new ArrayList<>();
        }
        return shopList;
    }

    @Override
    protected void loadData(int page) {

        if (TextUtils.isEmpty(keyword)) {
            // A null keyword is sent as an empty string.
            keyword = "";
        }
        MallApi.getLiveGoods(roomId, keyword).submit(new ResultCallback<ApiResult<List<VideoPShopBean>>>() {
            @Override
            public void onSuccess(ApiResult<List<VideoPShopBean>> result) {
                shopList = result.getContent();
                setPageData(result.getContent(), 0, 0);
                // View-change code 112 passes the freshly fetched goods list to the listener.
                getListener().onViewChange(112, result.getContent());
                refreshQuantities();
            }

            @Override
            public void onError(ERR error) {
                // On failure, only the loading state ends; the rows and shopList stay as they
                // were.
                finishLoading();
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LiveGoodsAdapter(new ArrayList<>());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the handler also stops any response still in flight from scheduling another
        // run.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            handler.removeCallbacksAndMessages(null);
            refreshTask = null;
            handler = null;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The handler is torn down and rebuilt so polling restarts with the 350 ms first delay.
        if (visibility == View.VISIBLE) {
            if (handler != null) {
                handler.removeCallbacks(refreshTask);
                handler.removeCallbacksAndMessages(null);
                refreshTask = null;
                handler = null;
            }
            startRefresh();
        } else {
            // A hidden window stops polling. Becoming visible again restarts it through the branch
            // above.
            stopRefresh();
        }
    }

    public ZbPopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZbPopListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
