/*
 * Exercises the qualification screen against the server's qualification records, keyed by user id
 * (1 and 2 for the two customers used here). The tests cover the status text and buttons for a new
 * and an approved user, the applicant-type tabs, certificate picture uploads, and submitting
 * through a confirm popup. They also cover a missing invoice, a missing picture and an unreachable
 * upload host. The helpers reach into nested lists: qual_item_re holds one row per certificate,
 * and each row has its own picture grid. An upload needs the picker result and then another layout
 * pass, because the picked cell uploads when it is rebound.
 */
package com.ralvotro.tsx.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.XXDialogPop;
import com.ralvotro.tsx.base.xxbase.XXPopup;
import com.ralvotro.tsx.bean.min_bean.qual.QualItemBean;
import com.ralvotro.tsx.main.page_min.invoice_manage.InvoiceEditActivity;
import com.ralvotro.tsx.main.page_min.qual.QualAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/** The qualification state, the user-type tabs, picture uploads and the submit. */
public class QualificationTest extends MineTest {

    private static JsonObject record(int userId) {
        return server.object("mine").getAsJsonObject("qualifications").getAsJsonObject(String.valueOf(userId));
    }

    private static String text(QualAddActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The picture grid of one certificate row of the user-type list. */
    private static RecyclerView grid(QualAddActivity activity, int row) {
        // row lays out the outer list first, so the certificate row and its grid exist before the
        // grid is read.
        return row((RecyclerView) activity.findViewById(R.id.qual_item_re), row).findViewById(R.id.rv_grid_view);
    }

    private static QualItemBean item(QualAddActivity activity, int row) {
        RecyclerView items = activity.findViewById(R.id.qual_item_re);
        // Reads the bean behind a row rather than its views. This is the data the submit is built
        // from.
        return (QualItemBean) ((BaseQuickAdapter) items.getAdapter()).getData().get(row);
    }

    private static void upload(QualAddActivity activity, int row, String name) throws Exception {
        // later comes first so the cell tap is not dropped by the click guards after the previous
        // tap.
        later();
        clickRow(grid(activity, row), 0, R.id.qul_img_img);
        pickPicture(name);
        // the grid laid out again, as the next frame does: the picked cell is rebound and uploads
        row(grid(activity, row), 0);
        idle();
    }

    private static void confirm() {
        // The submit first asks for confirmation in an XXPopup. Its ok button is what sends the
        // request.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof XXPopup && popup.isShowing());
        popup.findViewById(R.id.xx_pop_ok).performClick();
        idle();
    }

    @Test
    public void chooseTypeUploadAndSubmit() throws Exception {
        loginWithProfile("kehu01");
        // Gives the user an invoice record. Without one the screen first asks for an invoice, as
        // the second test shows.
        server.object("mine").getAsJsonObject("invoices").add("101",
                JsonParser.parseString("{\"id\":101,\"type\":0,\"customer_name\":\"康泰大药房\"}"));
        QualAddActivity activity = Robolectric.buildActivity(QualAddActivity.class).setup().get();
        idle();
        assertEquals("未上传资质", text(activity, R.id.qual_status_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.qual_btn_submit).getVisibility());
        // the applicant-type list shows its certificates
        assertEquals("法人身份证", ((TextView) row((RecyclerView) activity.findViewById(R.id.qual_user_re), 0)
                .findViewById(R.id.tv_title)).getText().toString());

        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.qual_common_tab)).getChildAt(0);
        // The tab strip's first child holds the tab views. Tapping the second tab changes which
        // certificates the item rows ask for.
        tabs.getChildAt(1).performClick();
        idle();
        assertEquals("医疗机构执业许可证", item(activity, 1).qualifyTypeName);

        upload(activity, 0, "license.png");
        // After the upload the bean holds a server file URL, and the cell shows its delete button.
        assertTrue(item(activity, 0).qualifyPicture.get(0).url.startsWith(server.url() + "/files/"));
        assertEquals(View.VISIBLE, row(grid(activity, 0), 0).findViewById(R.id.qul_img_del).getVisibility());
        upload(activity, 1, "clinic.png");

        activity.findViewById(R.id.qual_btn_submit).performClick();
        confirm();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Success restarts the qualification screen. The record moves to auth state 1 with user
        // type 2 and holds three certificates, although only two pictures were uploaded in this
        // test.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QualAddActivity.class.getName(), next.getComponent().getClassName());
        JsonObject record = record(1);
        assertEquals(1, record.getAsJsonObject("authentication").get("authState").getAsInt());
        assertEquals(2, record.getAsJsonObject("authentication").get("userType").getAsInt());
        assertEquals(3, record.getAsJsonArray("certificates").size());
    }

    @Test
    public void missingPictureStopsTheSubmitAndNoInvoiceAsksForOne() {
        loginWithProfile("kehu01");
        QualAddActivity activity = Robolectric.buildActivity(QualAddActivity.class).setup().get();
        idle();
        // With no invoice record the screen opens a dialog whose button leads to the invoice form.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof XXDialogPop && ask.isShowing());
        ask.findViewById(R.id.xx_dialog_button).performClick();
        assertEquals(InvoiceEditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // An invoice record holding only an id is enough to pass that check.
        server.object("mine").getAsJsonObject("invoices").add("101", JsonParser.parseString("{\"id\":101}"));
        activity = Robolectric.buildActivity(QualAddActivity.class).setup().get();
        idle();
        // Laying out the item list binds its rows before the submit reads them.
        row((RecyclerView) activity.findViewById(R.id.qual_item_re), 0);
        activity.findViewById(R.id.qual_btn_submit).performClick();
        confirm();
        // The first certificate has no picture, so the submit stops with a toast and the stored
        // auth state stays 0.
        assertEquals("请完善营业执照信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, record(1).getAsJsonObject("authentication").get("authState").getAsInt());
    }

    @Test
    public void passedRecordIsShownReadOnlyAndCanBeUpdated() {
        loginWithProfile("kehu02");
        QualAddActivity activity = Robolectric.buildActivity(QualAddActivity.class).setup().get();
        idle();
        // The approved record is shown read-only: no submit button, an update button, one message
        // row, and each picture's delete button set to INVISIBLE.
        assertEquals("审核通过", text(activity, R.id.qual_status_text));
        assertEquals(View.GONE, activity.findViewById(R.id.qual_btn_submit).getVisibility());
        assertEquals("更新资质", text(activity, R.id.qual_btn_edit));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.qual_msglist_layout)).getChildCount());
        RecyclerView cells = grid(activity, 0);
        assertEquals(View.INVISIBLE, row(cells, 0).findViewById(R.id.qul_img_del).getVisibility());

        // The edit button turns editing on, so delete buttons appear, and the submit sends the
        // record back with auth state 1.
        activity.findViewById(R.id.qual_btn_edit).performClick();
        assertEquals(View.VISIBLE, row(grid(activity, 0), 0).findViewById(R.id.qul_img_del).getVisibility());
        activity.findViewById(R.id.qual_btn_submit).performClick();
        confirm();
        JsonObject auth = record(2).getAsJsonObject("authentication");
        assertEquals(1, auth.get("authState").getAsInt());
        assertEquals(2, auth.get("userType").getAsInt());
    }

    @Test
    public void failedUploadSaysWhyAndLeavesTheCellEmpty() throws Exception {
        loginWithProfile("kehu01");
        QualAddActivity activity = Robolectric.buildActivity(QualAddActivity.class).setup().get();
        idle();
        int closedPort;
        // Binding port 0 and then closing the socket gives a port with no listener. Pointing
        // mall.server there makes the later requests fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("mall.server", server.url().replaceFirst(":\\d+$", ":" + closedPort));
        later();
        clickRow(grid(activity, 0), 0, R.id.qul_img_img);
        pickPicture("lost.png");
        // The failure toast names the closed port, and the cell's bean keeps a null URL.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(":" + closedPort));
        assertNull(item(activity, 0).qualifyPicture.get(0).url);

        // the record cannot be read: the list is the first tab's (药店), the type the submit sends
        activity = Robolectric.buildActivity(QualAddActivity.class).setup().get();
        idle();
        assertEquals("药品经营许可证", item(activity, 1).qualifyTypeName);
    }
}
