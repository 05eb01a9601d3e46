/*
 * Drives the goods-document screen against the test server: the first page of the list, a keyword
 * search, the batch popup with its files, a download into the app's downloads folder, paging to
 * the end, and a batch with no files. Each test logs in as the same customer and builds the
 * activity with Robolectric. It calls idle after every action so the server's replies reach the
 * views before the asserts read them.
 */
package com.ralvotro.tsx.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.app.MyApp;
import com.ralvotro.tsx.bean.min_bean.InfoBean;
import com.ralvotro.tsx.main.page_min.information.InfoListView;
import com.ralvotro.tsx.main.page_min.information.InfoPop;
import com.ralvotro.tsx.main.page_min.information.InformationActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Goods documents, searched, their batch files listed and downloaded. */
public class InformationTest extends MineTest {

    @Test
    public void searchListBatchAndDownload() throws Exception {
        loginAs("kehu01");
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        idle();
        InfoListView list = activity.findViewById(R.id.info_list_view);
        // The first page holds 30 rows. The second test loads one more page, for 35 rows in all,
        // and then paging stops.
        assertEquals(30, list.getAdapter().getData().size());

        ((EditText) activity.findViewById(R.id.info_search_edt)).setText("阿莫西林");
        // The search runs from the magnifier image, not from the keyboard action. idle then lets
        // the filtered reply replace the list.
        activity.findViewById(R.id.info_search_img).performClick();
        idle();
        assertEquals(1, list.getAdapter().getData().size());
        assertEquals("PH2401", ((InfoBean) list.getAdapter().getData().get(0)).serial_number);

        // Tapping the row itself (id 0) opens the batch popup, which ShadowDialog then reports as
        // the latest dialog.
        clickRow((RecyclerView) list.findViewById(R.id.base_list_recycler), 0, 0);
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof InfoPop && pop.isShowing());
        RecyclerView files = pop.findViewById(R.id.pop_info_re);
        assertEquals(3, files.getAdapter().getItemCount());

        // Tapping a file closes the popup. The file is written without the test idling the looper,
        // so the loop below polls up to 300 times 10 ms, about three seconds, before reading it.
        clickRow(files, 0, 0);
        assertFalse(pop.isShowing());
        File saved = new File(MyApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "阿莫西林胶囊检验报告.pdf");
        for (int i = 0; i < 300 && !saved.exists(); i++) {
            Thread.sleep(10);
        }
        // The server's file body is the batch number and the file name, so this also checks that
        // the file came from the right batch.
        assertEquals("PH2401 阿莫西林胶囊检验报告.pdf", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void pagesEndAtTheLastPageAndAnEmptyBatchSaysSo() {
        loginAs("kehu01");
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        idle();
        InfoListView list = activity.findViewById(R.id.info_list_view);
        SmartRefreshLayout refresh = list.findViewById(R.id.base_list_refresh);
        // One load-more brings the second page. After it autoLoadMore returns false, so no further
        // page is asked for.
        refresh.autoLoadMore();
        idle();
        assertEquals(35, list.getAdapter().getData().size());
        assertFalse(refresh.autoLoadMore());

        ((EditText) activity.findViewById(R.id.info_search_edt)).setText("甘草");
        activity.findViewById(R.id.info_search_img).performClick();
        idle();
        // This search's batch has no files, so tapping its row shows a toast instead of the popup.
        clickRow((RecyclerView) list.findViewById(R.id.base_list_recycler), 0, 0);
        assertEquals("暂无资料可下载", ShadowToast.getTextOfLatestToast());
    }
}
