/*
 * Tests the live playback screen TBackLivePayActivity and its goods popup as kehu01. openGoodsList
 * sets the room through LivePlayerManager, builds the screen, and taps mFlClose to open
 * LiveShopListPop, kept in shopPop. rows(), rowText() and clickBuy() then read and tap its rows,
 * and buyPop() takes the PlayAddPop a tap opens. goods() and the live section of server hold the
 * stock, carts and purchases the screen changes, and later() moves the clock for the 20 second
 * stock poll.
 */
package com.ralvotro.tsx.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main.page_home.live.TBackLivePayActivity;
import com.ralvotro.tsx.main.page_home.live.pop.LiveShopListPop;
import com.ralvotro.tsx.main.page_home.live.pop.PlayAddPop;
import com.ralvotro.tsx.main.page_home.live.tools.LivePlayerManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The playback screen's goods list, its stock refresh and the rush buy into the cart. */
public class LiveGoodsTest extends ServerTest {

    /**
     * Both fields are set by openGoodsList for the test that follows. shopPop stays null when no
     * goods popup opened, as for room 2002.
     */
    private TBackLivePayActivity activity;
    private LiveShopListPop shopPop;

    /** Opens a room's playback screen as kehu01 and its goods list. */
    private void openGoodsList(String room) {
        loginAs("kehu01");
        LivePlayerManager.getInstance().setLiveInfo(new LivePlayerManager.LiveInfo(room, "春季用药直播回放"));
        activity = Robolectric.buildActivity(TBackLivePayActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.mFlClose).performClick();
        idle();
        // The popup opens only when the room has goods; room 2002 shows a toast instead. This
        // check guards the cast.
        if (ShadowDialog.getLatestDialog() instanceof LiveShopListPop) {
            shopPop = (LiveShopListPop) ShadowDialog.getLatestDialog();
            // Robolectric leaves a dialog's window hidden; the window manager would show it
            ReflectionHelpers.callInstanceMethod(shopPop.getWindow().getDecorView().getViewRootImpl(),
                    "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
            // The 400 ms lets the popup's first load and stock refresh run before any row is read.
            later(400);
        }
    }

    /** Moves the clock on (polls, click throttles) and answers what that sends. */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        idle();
    }

    private RecyclerView rows() {
        RecyclerView list = shopPop.findViewById(R.id.base_list_recycler);
        // The list is measured at exactly 720 by 3000 and laid out on every call, so all rows are
        // bound and getChildAt(position) matches the adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 3000);
        return list;
    }

    private String rowText(int position, int id) {
        return ((TextView) rows().getChildAt(position).findViewById(id)).getText().toString();
    }

    private void clickBuy(int position) {
        rows().getChildAt(position).findViewById(R.id.live_goods_buy).performClick();
        idle();
    }

    /**
     * Ids start at 1 and sit in order in the server array, so id 1 is index 0.
     */
    private static JsonObject goods(int id) {
        return server.object("live").getAsJsonArray("goods").get(id - 1).getAsJsonObject();
    }

    private static PlayAddPop buyPop() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PlayAddPop);
        return (PlayAddPop) dialog;
    }

    @Test
    public void goodsListRefreshedStockAndRushBuyIntoTheCart() {
        openGoodsList("1001");
        assertEquals("春季用药直播回放", ((TextView) activity.findViewById(R.id.mTvTitle)).getText().toString());
        // mTvCount shows the room's goods count: "5" here, "0" for room 2002.
        assertEquals("5", ((TextView) activity.findViewById(R.id.mTvCount)).getText().toString());
        assertEquals(5, rows().getAdapter().getItemCount());
        // the sold-out row (stock 3 < minimum 5) is moved to the end by the stock refresh
        assertEquals("板蓝根颗粒", rowText(4, R.id.live_goods_name));
        assertEquals("已抢光", rowText(4, R.id.live_goods_buy));

        // Row 0 is goods id 1, with an order range of 2 to 20. One plus tap makes 3, and the buy
        // takes its server stock to 197 and puts 3 into the first cart entry.
        clickBuy(0);
        PlayAddPop pop = buyPop();
        EditText input = pop.findViewById(R.id.play_add_input);
        assertEquals("2", input.getText().toString());
        assertEquals("2盒起订，最多购买20盒", ((TextView) pop.findViewById(R.id.play_add_limit)).getText().toString());
        pop.findViewById(R.id.play_add_plus).performClick();
        assertEquals("3", input.getText().toString());
        pop.findViewById(R.id.play_add_buy).performClick();
        idle();

        assertEquals("抢购成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.isShowing());
        assertEquals(197, goods(1).get("quantity").getAsInt());
        assertEquals(3, server.object("live").getAsJsonArray("carts").get(0).getAsJsonObject().get("number").getAsInt());
        // The bought row shows 已抢购 and the new stock at once, with no poll in between.
        assertEquals("已抢购", rowText(0, R.id.live_goods_buy));
        assertEquals("库存:197", rowText(0, R.id.live_goods_stock));

        // another buyer empties 布洛芬 below its minimum: the 20 s poll marks it sold out and moves it last
        goods(2).addProperty("quantity", 4);
        // Moving the clock 20 seconds reaches the stock poll, after which the emptied row ends at
        // position 3 of 5.
        later(20000);
        assertEquals("布洛芬缓释胶囊", rowText(3, R.id.live_goods_name));
        assertEquals("已抢光", rowText(3, R.id.live_goods_buy));
    }

    @Test
    public void rowsThatCannotBeBoughtOnlyTellWhy() {
        openGoodsList("1001");
        // Row 4 is the sold-out 板蓝根颗粒, so tapping it only shows a toast.
        clickBuy(4);
        assertEquals("商品已抢光", ShadowToast.getTextOfLatestToast());
        // 复方甘草片 hides its price: no buy popup opens
        clickBuy(3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LiveShopListPop);

        // Stock goes back to 200 and a purchase by user 1 is recorded for goods 1. After the poll
        // and another 600 ms, row 0 refuses with "该商品已抢购" instead of opening the popup.
        goods(1).addProperty("quantity", 200);
        server.object("live").getAsJsonArray("purchases").add(purchase(1));
        later(20000);
        later(600);
        clickBuy(0);
        assertEquals("该商品已抢购", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The goods id is stored as a string, next to the numeric user_id 1.
     */
    private static JsonObject purchase(int id) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("user_id", 1);
        purchase.addProperty("id", String.valueOf(id));
        return purchase;
    }

    @Test
    public void searchFiltersTheRoomsGoods() {
        openGoodsList("1001");
        EditText keyword = shopPop.findViewById(R.id.live_search_edit);
        // Searching 冀北 leaves two rows, the second being 维生素C片.
        keyword.setText("冀北");
        shopPop.findViewById(R.id.live_search_button).performClick();
        idle();
        assertEquals(2, rows().getAdapter().getItemCount());
        assertEquals("维生素C片", rowText(1, R.id.live_goods_name));
    }

    @Test
    public void closingTheScreenReleasesThePlayer() {
        // This test opens the screen without loginAs or the goods popup. The player view sits in
        // mFlContainer while the screen lives and is removed once it is destroyed.
        LivePlayerManager.getInstance().setLiveInfo(new LivePlayerManager.LiveInfo("1001", "春季用药直播回放"));
        ActivityController<TBackLivePayActivity> screen = Robolectric.buildActivity(TBackLivePayActivity.class).setup();
        idle();
        ViewGroup container = screen.get().findViewById(R.id.mFlContainer);
        assertEquals(1, container.getChildCount());
        screen.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aRoomWithoutGoodsOpensNoList() {
        openGoodsList("2002");
        assertEquals("暂无直播售卖商品", ShadowToast.getTextOfLatestToast());
        assertEquals("0", ((TextView) activity.findViewById(R.id.mTvCount)).getText().toString());
    }

    @Test
    public void zeroAndOverStockQuantitiesAreRefused() {
        openGoodsList("1001");
        clickBuy(1);
        PlayAddPop pop = buyPop();
        EditText input = pop.findViewById(R.id.play_add_input);

        // 0 is refused with a toast and the box resets to this goods' minimum of 5. Typing 99 is
        // capped to 30 immediately, with its own toast, before any tap.
        input.setText("0");
        pop.findViewById(R.id.play_add_buy).performClick();
        idle();
        assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());
        assertEquals("5", input.getText().toString());

        input.setText("99");
        assertEquals("最多购买30盒", ShadowToast.getTextOfLatestToast());
        assertEquals("30", input.getText().toString());

        // stock fell to 10 since the list was loaded: the server refuses 30
        goods(2).addProperty("quantity", 10);
        // With the server stock at 10, the 30 in the box is too many. After the 600 ms wait the
        // buy is refused with "库存不足", the popup stays open and no purchase is recorded.
        later(600);
        pop.findViewById(R.id.play_add_buy).performClick();
        idle();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());
        assertEquals(0, server.object("live").getAsJsonArray("purchases").size());
    }
}
