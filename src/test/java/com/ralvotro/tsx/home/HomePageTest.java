/*
 * Tests MainActivity's home tab as a logged-in customer. It covers tab titles, style colours, the
 * floors of the first page, the centre ad, pull to refresh, the column and district tabs, the
 * qualification notice, a missing floor, and an unreachable server followed by a retry. openHome()
 * builds MainActivity from the Intent its own start method fires. Timed parts move the main looper
 * clock with idleFor, while the ad waits on wall-clock time. kehu02 is used where no notice may
 * appear, and kehu01 where it must.
 */
package com.ralvotro.tsx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.base.xxbase.XXPopup;
import com.ralvotro.tsx.bean.goods.Goods;
import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.main.page_home.home.pop.HomeAdvBannerPop;
import com.ralvotro.tsx.main.page_home.home.view.HomeGoodsListView;
import com.ralvotro.tsx.module.goods.GoodsDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home page (MainActivity tab 0) against the server stand-in. */
public class HomePageTest extends ServerTest {

    /** MainActivity as the app opens it after a login: MainActivity.start(context, 0, 1). */
    private static FragmentActivity openHome(String username) {
        loginAs(username);
        // start() is given the Application as context, so the Intent is taken from the
        // Application's shadow. idle() then lets the home loading finish before the activity is
        // returned.
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.start(app, 0, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the child at index inside a floor's container as a TextView. For example,
     * row(activity, R.id.home_ms_view, 0) gives that floor's first line, "布洛芬缓释胶囊  ¥13.80".
     */
    private static String row(FragmentActivity activity, int floorId, int index) {
        return ((TextView) ((ViewGroup) activity.findViewById(floorId)).getChildAt(index)).getText().toString();
    }

    /**
     * Collects goods names in adapter order, so the list comparisons below also check ordering.
     * The view must be a HomeGoodsListView whose adapter holds Goods.
     */
    private static List<String> goodsNames(View list) {
        List<String> names = new ArrayList<>();
        for (Object goods : ((HomeGoodsListView) list).getAdapter().getData()) {
            names.add(((Goods) goods).getName());
        }
        return names;
    }

    @Test
    public void homeShowsTabsFloorsAndAdsThenRefreshesAndSwitchesTabs() {
        FragmentActivity activity = openHome("kehu02");

        SlidingTabLayout tabs = activity.findViewById(R.id.simple_sliding_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("推荐", tabs.getTitleView(0).getText().toString());
        assertEquals("常用药", tabs.getTitleView(1).getText().toString());
        assertEquals("冬季专区", tabs.getTitleView(2).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.home_loading).getVisibility());
        assertEquals("全场满199元包邮", text(activity, R.id.home_baset_view));
        // style_info: top colour and tab colour
        assertEquals(Color.parseColor("#E53935"), ((ColorDrawable) activity.findViewById(R.id.new_home_bg).getBackground()).getColor());
        assertEquals(Color.parseColor("#FFFFFF"), tabs.getTextSelectColor());

        // the floors of the 推荐 page
        assertEquals("冬季用药节火热进行中    新用户首单立减10元", text(activity, R.id.home_quee_view));
        assertEquals(4, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.home_short_view)).getChildAt(0)).getChildCount());
        assertEquals("布洛芬缓释胶囊  ¥13.80", row(activity, R.id.home_ms_view, 0));
        assertEquals("藿香正气水  ¥11.00", row(activity, R.id.home_zx_view, 1));
        assertEquals("复方感冒灵颗粒  ¥9.80", row(activity, R.id.home_bp_view, 0));
        assertEquals("感冒用药", row(activity, R.id.home_reco_view, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_nbrand_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_dfc_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_fc_view).getVisibility());

        // the centre ad pops up once its picture has loaded
        long deadline = System.currentTimeMillis() + 10000;
        // The ad dialog appears only after its picture loads, which takes real time. The loop
        // idles and sleeps 20 ms each round for up to 10 seconds, and the assertion after it
        // decides the outcome.
        while (!(ShadowDialog.getLatestDialog() instanceof HomeAdvBannerPop) && System.currentTimeMillis() < deadline) {
            idle();
            sleep();
        }
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof HomeAdvBannerPop && ad.isShowing());
        ad.findViewById(R.id.mIvClose).performClick();
        assertFalse(ad.isShowing());

        // pull to refresh loads the home data again
        JsonArray news = new JsonArray();
        news.add("今日新品到货");
        // The server's home index changes before the refresh, so the marquee can only read
        // "今日新品到货" if the refresh fetched again.
        server.object("home").getAsJsonObject("index").add("index_content", news);
        SmartRefreshLayout refresh = activity.findViewById(R.id.home_xnew_refresh);
        refresh.autoRefresh();
        // The refresh is driven by the looper clock. Two seconds let autoRefresh start and send
        // its request, idle() lets that complete, and two more seconds let the layout finish, so
        // its state returns to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("今日新品到货", text(activity, R.id.home_quee_view));
        assertEquals(RefreshState.None, refresh.getState());

        // a column tab lists its column's goods; a district tab its goods and sub-districts
        ViewPager pager = activity.findViewById(R.id.pager);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(List.of("阿莫西林胶囊", "复方感冒灵颗粒", "健胃消食片", "维生素C片", "藿香正气水"),
                goodsNames(activity.findViewById(R.id.home_more_list)));
        ((View) tabs.getTitleView(2).getParent()).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        View districtGoods = activity.findViewById(R.id.diy_goods_list);
        // The whole district lists seven goods and has two sub-districts under it.
        assertEquals(7, goodsNames(districtGoods).size());
        BaseQuickAdapter subDistricts = (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.diy_search_list)).getAdapter();
        assertEquals(2, subDistricts.getData().size());

        // choosing a sub-district lists its goods; choosing it again, the whole district's
        clickRow(activity.findViewById(R.id.diy_search_list), 0);
        assertEquals(List.of("阿莫西林胶囊", "复方感冒灵颗粒", "板蓝根颗粒"), goodsNames(districtGoods));
        clickRow(activity.findViewById(R.id.diy_search_list), 0);
        assertEquals(7, goodsNames(districtGoods).size());

        // a customer whose qualification has passed gets no notice
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(ShadowDialog.getLatestDialog() instanceof XXPopup);
    }

    @Test
    public void tappingAGoodsRowOpensItsDetail() {
        FragmentActivity activity = openHome("kehu02");
        ((View) ((SlidingTabLayout) activity.findViewById(R.id.simple_sliding_tab)).getTitleView(1).getParent()).performClick();
        idle();
        // Row 1 of the 常用药 list is 复方感冒灵颗粒 in the order checked by the first test, and its Intent
        // must carry goodsId 2.
        clickRow(activity.findViewById(R.id.home_more_list).findViewById(R.id.base_list_recycler), 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("goodsId", 0));
    }

    @Test
    public void unpassedQualificationGetsTheNoticeAfterNineSeconds() {
        FragmentActivity activity = openHome("kehu01");
        // The clock moves in two steps to pin the delay: no notice at 8 seconds, and it shows
        // after one more second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertFalse(ShadowDialog.getLatestDialog() instanceof XXPopup);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof XXPopup && notice.isShowing());
        assertEquals("您的资质尚未审核通过，请尽快完善资质信息", ((TextView) notice.findViewById(R.id.xx_pop_msg)).getText().toString());
        assertEquals("知道了", ((TextView) notice.findViewById(R.id.xx_pop_ok)).getText().toString());
        // Back leaves the notice open; only the xx_pop_ok button closes it.
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.xx_pop_ok).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void aFailedFloorLeavesTheOthersShown() {
        // With the brand floor and the second ad removed from the server data, home_nbrand_view
        // and home_dfc_view are hidden. The other floors and the marquee still show.
        server.object("home").remove("brand_floor");
        server.object("home").getAsJsonArray("ads").remove(1);
        FragmentActivity activity = openHome("kehu02");
        assertEquals(View.GONE, activity.findViewById(R.id.home_nbrand_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_dfc_view).getVisibility());
        assertEquals("布洛芬缓释胶囊  ¥13.80", row(activity, R.id.home_ms_view, 0));
        assertEquals("感冒用药", row(activity, R.id.home_reco_view, 0));
        assertEquals("冬季用药节火热进行中    新用户首单立减10元", text(activity, R.id.home_quee_view));
    }

    @Test
    public void unreachableServerShowsTheRetryViewAndRetryLoads() throws Exception {
        int closedPort;
        // Binding port 0 lets the OS pick a free port, and try-with-resources closes it again, so
        // nothing listens there when the app connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Swaps only the trailing ":port" of the server URL and keeps the host. The result goes
        // into the mall.server system property that this test uses to point the app elsewhere.
        System.setProperty("mall.server", server.url().replaceFirst(":\\d+$", ":" + closedPort));
        FragmentActivity activity = openHome("kehu02");
        View noData = activity.findViewById(R.id.home_nodata);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_loading).getVisibility());
        // With no answer, the pager is never given an adapter.
        assertNull(((ViewPager) activity.findViewById(R.id.pager)).getAdapter());

        // Pointing the property back before tapping the retry view lets the retry reach the server
        // and fill the tabs and floors.
        System.setProperty("mall.server", server.url());
        noData.performClick();
        idle();
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals(3, ((SlidingTabLayout) activity.findViewById(R.id.simple_sliding_tab)).getTabCount());
        assertEquals("布洛芬缓释胶囊  ¥13.80", row(activity, R.id.home_ms_view, 0));

        // an answer without the home data: the retry view too
        server.object("home").remove("index");
        activity = openHome("kehu02");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_nodata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.home_loading).getVisibility());
    }

    /**
     * Measures the list at exactly 300 by 1000 and lays it out, so the RecyclerView binds its
     * rows. Without this, findViewHolderForAdapterPosition returns null. idle() after the click
     * lets any resulting work finish.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Used by the ad polling loop. An interruption becomes an IllegalStateException, so the test
     * fails instead of carrying on.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
