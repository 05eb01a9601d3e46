/*
 * Full-screen activity that shows the live player held by the shared LivePlayerManager singleton
 * and lists the stream's goods in a popup. initView attaches the player container, fills in the
 * title and builds the shop list popup with the room id, and registers this activity as the
 * popup's listener. onViewChange then takes the popup's callbacks to update the goods count, open
 * an add popup for an item and refresh quantities after a purchase. The player is released on back
 * press and on destroy.
 */
package com.ralvotro.tsx.main.page_home.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;
import com.ralvotro.tsx.base.xxbase.BaseXPopup;
import com.ralvotro.tsx.bean.live_bean.VideoPShopBean;
import com.ralvotro.tsx.main.page_home.live.pop.LiveShopListPop;
import com.ralvotro.tsx.main.page_home.live.pop.PlayAddPop;
import com.ralvotro.tsx.main.page_home.live.tools.LivePlayerManager;
import com.ralvotro.tsx.tools.ViewChangeListener;
import com.ralvotro.tsx.tools.ListUtils;
import com.ralvotro.tsx.tools.SafeClickListener;
import com.ralvotro.tsx.tools.ToastUtil;

import java.util.List;

public class TBackLivePayActivity extends BaseXActivity implements ViewChangeListener {

    private FrameLayout shopButton, playerContainer;
    private LiveShopListPop shopListPop;
    private TextView titleText, shopCountText;
    private LinearLayout backButton;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context, start
     * this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TBackLivePayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anim_activity_compt_p;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Hides the system bars, uses dark status-bar text on black, and resizes the window when
        // the soft keyboard opens.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.black)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();

        setShowToolbar(false);
        setFitSystemWindow(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        backButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                onBackPressed();
            }
        });

        shopButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // The popup is normally built in initView, and this check rebuilds it if it is
                // null before use.
                if (shopListPop == null) {
                    shopListPop = new LiveShopListPop(TBackLivePayActivity.this, "直播商品", LivePlayerManager.getInstance().getLiveInfo().room_id);
                }
                // An empty list shows a toast and resets the count to 0 instead of opening an
                // empty popup.
                if (shopListPop.isListEmpty()) {
                    ToastUtil.show("暂无直播售卖商品");
                    shopCountText.setText("0");
                    return;
                }
                shopListPop.show();
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        shopButton = findViewById(R.id.mFlClose);
        titleText = findViewById(R.id.mTvTitle);
        playerContainer = findViewById(R.id.mFlContainer);
        backButton = findViewById(R.id.mLlBack);
        shopCountText = findViewById(R.id.mTvCount);
        // getLiveInfo() must return live info by this point, because title and room_id are read
        // from it directly.
        LivePlayerManager.getInstance().attachContainer(playerContainer);

        titleText.setText(LivePlayerManager.getInstance().getLiveInfo().title);

        shopListPop = new LiveShopListPop(this, "直播商品", LivePlayerManager.getInstance().getLiveInfo().room_id);
        shopListPop.setOnViewChangeListener(this);
    }

    @Override
    public void onViewChange(int taskId, Object... obj) {
        // Task ids other than 112, 111 and 102 are ignored.
        switch (taskId) {
            // shop list in the popup has been loaded
            case 112:
                logging.ErrorLogger.log("弹窗商品列表加载回调");
                List<VideoPShopBean> list = (List<VideoPShopBean>) obj[0];
                // An empty list leaves the count text unchanged, while 5 items set it to "5".
                if (!ListUtils.isEmpty(list)) shopCountText.setText(list.size() + "");
                break;
            // a shop item asks to be added to the cart
            case 111:
                VideoPShopBean shopBean = (VideoPShopBean) obj[0];
                // obj[1] must be an Integer, because the cast unboxes it.
                int sourceType = (int) obj[1];
                // The add popup opens only when cartBasketStatus is 0 and is_show_price is 1, and
                // otherwise the request is ignored. The popup gets this activity as its listener,
                // so its callbacks come back through this method.
                if (shopBean.cartBasketStatus == 0 && shopBean.is_show_price == 1) {
                    BaseXPopup popup = new PlayAddPop(this, shopBean, sourceType);
                    popup.setOnViewChangeListener(this);
                    popup.show();
                }
                break;
            // a purchase went through: stock and buy status are refreshed
            case 102:
                shopListPop.refreshQuantities();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LivePlayerManager.getInstance().release();
    }

    @Override
    protected void onDestroy() {
        // Release runs here as well as on back press, which covers exits that do not go through
        // onBackPressed.
        LivePlayerManager.getInstance().release();
        super.onDestroy();
    }
}
