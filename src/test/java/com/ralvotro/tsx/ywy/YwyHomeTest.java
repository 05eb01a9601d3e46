/*
 * Checks the ranking list on the salesman home screen. Title cells (type 1) split the list into
 * last month's two national boards and this month's national and provincial boards, and a grid
 * span lookup sizes the rank cells. openRanking logs in, builds the activity, keeps the lookup in
 * spans and returns a copy of the adapter data. The second test first removes this month's sales
 * from the server, so only last month's two boards remain.
 */
package com.ralvotro.tsx.ywy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.bean.ywy.YwyHomeBangBean;
import com.ralvotro.tsx.main_ywy.YwyActivity;
import com.ralvotro.tsx.main_ywy.page_ywhome.view.YwyHBangListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import user.UserStore;

public class YwyHomeTest extends ServerTest {

    /**
     * Set by openRanking. The asserts imply the grid is 20 spans wide: 20 is a full row, 5 gives
     * four cells a row and 4 gives five a row.
     */
    private GridLayoutManager.SpanSizeLookup spans;

    private List<YwyHomeBangBean> openRanking() {
        loginAs("yewu01");
        YwyActivity activity = Robolectric.buildActivity(YwyActivity.class).setup().get();
        idle();
        YwyHBangListView list = activity.findViewById(R.id.ywy_bang_list);
        spans = ((GridLayoutManager) ((RecyclerView) list.findViewById(R.id.base_list_recycler)).getLayoutManager()).getSpanSizeLookup();
        // A copy of the data, so later adapter updates do not change it.
        return new ArrayList<YwyHomeBangBean>(list.getAdapter().getData());
    }

    private static List<String> titles(List<YwyHomeBangBean> cells) {
        List<String> titles = new ArrayList<>();
        for (YwyHomeBangBean cell : cells) {
            if (cell.type == 1) {
                titles.add(cell.title);
            }
        }
        return titles;
    }

    @Test
    public void salesmanHomeShowsTheRankings() {
        List<YwyHomeBangBean> cells = openRanking();
        // Four titles: two boards for last month, then one national and one provincial board for
        // this month.
        assertEquals("[琅琊榜TOP10, 百强榜TOP11~100, 全国销售榜TOP1~100, 全省销售排名TOP1~100]", titles(cells).toString());
        // last month: 13 salesmen, rank 1 a full row, 2-5 four a row, 6-10 five a row, then 11-13
        assertEquals(20, spans.getSpanSize(1));
        assertEquals(1, cells.get(1).item.rank);
        assertEquals(5, spans.getSpanSize(2));
        assertEquals(4, spans.getSpanSize(6));
        // titles at 0 and 11; this month: 8 salesmen nationally (from 15), 5 of them in the caller's province (from 24)
        assertEquals(13, cells.get(14).item.rank);
        assertEquals(1, cells.get(24).type);
        assertEquals(30, cells.size());
        // Cells 1 to 10 hold ranks 1 to 10. Each amount must be no higher than the one before it.
        for (int i = 2; i < 11; i++) {
            assertTrue(Double.parseDouble(cells.get(i - 1).item.amount) >= Double.parseDouble(cells.get(i).item.amount));
        }
        // the salesman's profile came with the screen
        assertEquals("1280.50", UserStore.getInstance().ywy_user_info.draw_commission);
    }

    @Test
    public void lastMonthStaysWhenThisMonthHasNoSales() {
        JsonArray sales = server.object("ywy").getAsJsonArray("sales");
        for (int i = sales.size() - 1; i >= 0; i--) {
            // Month 0 marks this month's sales. Removing from the end keeps the remaining indexes
            // valid.
            if (sales.get(i).getAsJsonObject().get("month").getAsInt() == 0) {
                sales.remove(i);
            }
        }
        List<YwyHomeBangBean> cells = openRanking();
        assertEquals("[琅琊榜TOP10, 百强榜TOP11~100]", titles(cells).toString());
        // 15 cells: the two titles and 13 ranked salesmen.
        assertEquals(15, cells.size());
    }
}
