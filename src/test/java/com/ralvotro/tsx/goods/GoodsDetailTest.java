/*
 * Tests the goods detail screen opened through GoodsDetailActivity.start. It covers the shown
 * fields and pictures, the two tabs, sharing, the more popup, back, and the handling of a missing
 * or unknown goods id. Sharing is observed only through Robolectric's log. WX_TAG and
 * WX_SEND_REFUSED match the line the WeChat SDK logs when it refuses a request, so shareSent()
 * tells whether a request was handed to the SDK at all.
 */
package com.ralvotro.tsx.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.module.goods.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import popup.MorePopup;

public class GoodsDetailTest extends ServerTest {

    private static final String WX_TAG = "MicroMsg.SDK.WXApiImplV10";
    private static final String WX_SEND_REFUSED = "sendReq failed for wechat app signature check failed";

    /**
     * The detail screen is built from the exact Intent that start() fires from a throwaway
     * Activity, so the test carries the same extras the app puts in. idle() then lets the detail
     * load before the activity is returned.
     */
    private static GoodsDetailActivity open(int goodsId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDetailActivity.start(caller, goodsId);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(GoodsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the WeChat SDK was handed a share request (it refuses it: no WeChat app here). */
    private static boolean shareSent() {
        // Scans every log entry under the tag, so once one request has been refused, this stays
        // true for the rest of the test.
        return ShadowLog.getLogsForTag(WX_TAG).stream().anyMatch(log -> WX_SEND_REFUSED.equals(log.msg));
    }

    @Test
    public void detailTabsShareAndMore() throws Exception {
        GoodsDetailActivity activity = open(7);
        assertEquals("商品详情", text(activity, R.id.tv_title_center));
        assertEquals("布洛芬缓释胶囊", text(activity, R.id.goods_name));
        assertEquals("¥16.80/盒", text(activity, R.id.goods_price));
        assertEquals("华济药业", text(activity, R.id.goods_manufacturer));
        assertEquals("规格: 0.3g*20粒", text(activity, R.id.goods_specification));
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.goods_pictures)).getChildCount());

        activity.findViewById(R.id.rb_2).performClick();
        idle();
        assertTrue(text(activity, R.id.goods_instruction).startsWith("用于缓解轻至中度疼痛"));
        activity.findViewById(R.id.rb_1).performClick();
        idle();
        assertEquals("布洛芬缓释胶囊", text(activity, R.id.goods_name));

        // The first picture is fetched as the thumbnail, then the web page goes to the WeChat SDK.
        activity.findViewById(R.id.iv_btn_fx).performClick();
        // The thumbnail fetch may not finish within one idle(). The test therefore polls on
        // wall-clock time, idling and sleeping 10 ms each round for up to 15 seconds. The
        // assertion after the loop fails if the deadline passes first.
        long deadline = System.currentTimeMillis() + 15000;
        while (!shareSent() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(shareSent());

        activity.findViewById(R.id.iv_btn_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more instanceof MorePopup && more.isShowing());
        // The more_home item must both dismiss the popup and start MainActivity.
        more.findViewById(R.id.more_home).performClick();
        assertFalse(more.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.iv_btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingIdFinishesTheScreen() {
        // This Intent carries no goods id extra, so the screen finishes itself instead of loading.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownGoodsIsRefusedAndShareWaitsForADetail() {
        GoodsDetailActivity activity = open(999);
        // For goods 999 the screen shows the "商品不存在" toast and leaves the name empty.
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.goods_name));

        // With no detail loaded, tapping share must not reach the WeChat SDK.
        activity.findViewById(R.id.iv_btn_fx).performClick();
        idle();
        assertFalse(shareSent());

        // a goods without pictures: no thumbnail, no share, no crash
        for (JsonElement goods : server.object("goods").getAsJsonArray("list")) {
            // Every goods on the server loses its pictures. The reopened goods 7 then has no
            // thumbnail to fetch, and its share is dropped as well.
            goods.getAsJsonObject().add("pictures", new JsonArray());
        }
        activity = open(7);
        activity.findViewById(R.id.iv_btn_fx).performClick();
        idle();
        assertFalse(shareSent());
    }
}
