/*
 * Robolectric tests for two salesperson list screens. Each test first calls open, which logs in
 * through the inherited loginAs, builds the activity and keeps its list view, and then reads rows
 * straight from that list's adapter. The tap and loadMore helpers move the main looper clock
 * forward so delayed posts run, then call the inherited idle. The statistics test checks paging, a
 * sort bar tapped twice, a month filter, and searches that end with an empty result; the
 * commission test checks paging, two combined sorts and a search.
 */
package com.ralvotro.tsx.ywy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.tsx.bean.ywy.StaBean;
import com.ralvotro.tsx.bean.ywy.TichengBean;
import com.ralvotro.tsx.main_ywy.page_ywymy.statistics_ywy.StatisticsActivity;
import com.ralvotro.tsx.main_ywy.page_ywymy.ticheng_ywy.TichengActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

public class YwyListsTest extends ServerTest {

    /**
     * Set by open and read by every other helper, so open must run before anything else in a test.
     */
    private Activity activity;
    private BaseLitsViewGroup list;

    private void open(Class<? extends Activity> screen, int listId) {
        loginAs("yewu01");
        activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        list = activity.findViewById(listId);
    }

    /**
     * The cast is unchecked: T must be the bean the screen's adapter holds (StaBean or TichengBean
     * here), or the test fails only when an element is read.
     */
    @SuppressWarnings("unchecked")
    private <T> List<T> rows() {
        return list.getAdapter().getData();
    }

    private static void tap(View view) {
        // Moves the looper clock forward 600 ms before the click, so that work posted with a delay
        // of up to that long runs before the click is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    /** Taps the index-th choice of a sort bar. */
    private void sort(int sortId, int index) {
        // The index counts children of the bar's sort_ywy_box container in layout order, so 0 is
        // the first choice.
        tap(((ViewGroup) activity.findViewById(sortId).findViewById(R.id.sort_ywy_box)).getChildAt(index));
    }

    private void search(int searchId, String keyword) {
        View searchView = activity.findViewById(searchId);
        ((EditText) searchView.findViewById(R.id.edt_ywy_input)).setText(keyword);
        // An empty keyword is still submitted; the statistics test uses this to list every row for
        // the chosen period.
        tap(searchView.findViewById(R.id.edt_ywy_search));
    }

    private void loadMore() {
        ((SmartRefreshLayout) list.findViewById(R.id.base_list_refresh)).autoLoadMore();
        // Two seconds of looper time let delayed work posted by autoLoadMore run before idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
    }

    @Test
    public void statisticsSearchSortAndPages() {
        open(StatisticsActivity.class, R.id.sta_list_view);
        List<StaBean> rows = rows();
        assertEquals(10, rows.size());
        // The first page must be strictly descending by sale_amount, parsed as a double, so two
        // equal neighbours would fail this check.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(Double.parseDouble(rows.get(i - 1).sale_amount) > Double.parseDouble(rows.get(i).sale_amount));
        }
        loadMore();
        // The second page adds 3 rows to the first 10.
        assertEquals(13, rows().size());

        // After the same first choice is tapped twice, buyer_count must be ascending, with ties
        // allowed.
        sort(R.id.ywy_sort_view, 0);
        sort(R.id.ywy_sort_view, 0);
        rows = rows();
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).buyer_count <= rows.get(i).buyer_count);
        }

        tap(activity.findViewById(R.id.time_ywy_month));
        search(R.id.det_ywy_view, "");
        // With the month period selected, an empty search gives 8 rows.
        assertEquals(8, rows().size());
        search(R.id.det_ywy_view, "李");
        assertEquals("李明", ((StaBean) rows().get(0)).name);
        assertEquals(1, rows().size());
        // When a search matches, the list hides base_list_empty; the next search matches nothing
        // and must show it.
        assertEquals(View.GONE, list.findViewById(R.id.base_list_empty).getVisibility());
        search(R.id.det_ywy_view, "不存在");
        assertEquals(0, rows().size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.base_list_empty).getVisibility());
    }

    @Test
    public void commissionRulesSearchSortAndPages() {
        open(TichengActivity.class, R.id.tic_list_view);
        assertEquals(10, rows().size());
        loadMore();
        // Here the second page adds 2 rows, for 12 in all.
        assertEquals(12, rows().size());

        sort(R.id.tic_sort_view, 0);
        assertEquals("活血止痛气雾剂", ((TichengBean) rows().get(0)).goods_name);
        // both sorts apply: share of the price ascending, then amount per unit descending
        sort(R.id.tic_sort_view, 0);
        sort(R.id.tic_sort_view, 1);
        List<TichengBean> rows = rows();
        assertEquals("蒙脱石散", rows.get(0).goods_name);
        assertEquals("头孢克肟分散片", rows.get(3).goods_name);
        assertEquals("阿莫西林胶囊", rows.get(4).goods_name);

        search(R.id.tic_edt_view, "胶囊");
        assertEquals(3, rows().size());
    }
}
