/*
 * Checks the invoice-details form against the server's invoice store, which is keyed by contact
 * id. The tests cover loading a saved record, switching the invoice type, adding a picture, saving
 * and reloading, and the order in which empty required fields are reported. loginWithProfile runs
 * the main screen first because the form reads the contact id from the loaded profile. later()
 * advances the clock between taps so the screens' click guards do not drop them.
 */
package com.ralvotro.tsx.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.XXDialogPop;
import com.ralvotro.tsx.main.page_min.invoice_manage.InvoiceEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The invoice details, loaded, edited, with an uploaded picture, and saved. */
public class InvoiceTest extends MineTest {

    /**
     * Reads the record straight from the server's data. It is null until a save creates it, which
     * the second test relies on.
     */
    private static JsonObject stored(int contactId) {
        return server.object("mine").getAsJsonObject("invoices").getAsJsonObject(String.valueOf(contactId));
    }

    private static String text(InvoiceEditActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadSwitchTypeUploadAndSave() throws Exception {
        loginWithProfile("kehu02");
        InvoiceEditActivity activity = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        idle();
        // The second customer starts with a saved record whose bank field is filled, so the bank
        // row is shown.
        assertEquals("仁心诊所", text(activity, R.id.invo_edit_tt));
        assertEquals("中国工商银行中山路支行", text(activity, R.id.invo_edit_khh));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.invo_edit_khh_x).getVisibility());

        later();
        // The second type hides the bank row and the fbt layout. The saved type checked below is
        // 0, so this choice is stored as type 0.
        activity.findViewById(R.id.invo_state_two).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.invo_edit_khh_x).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.invo_edit_fbt_lyout).getVisibility());
        ((EditText) activity.findViewById(R.id.invo_edit_dz)).setText("中山路10号");

        later();
        // Tapping the add cell opens the picker. pickPicture then hands it a compressed picture as
        // its result, and the ok tap uploads it and saves.
        clickRow((RecyclerView) activity.findViewById(R.id.invo_imgs_re), 0, R.id.re_prop_add);
        pickPicture("invoice.png");
        activity.findViewById(R.id.invo_edit_ok).performClick();
        idle();

        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof XXDialogPop && tip.isShowing());
        assertEquals("开票信息更新成功", ((TextView) tip.findViewById(R.id.xx_dialog_content)).getText().toString());
        // 102 is the contact id read after logging in as the second customer. The picture URL
        // points into the server's file store, which shows the upload finished before the save.
        JsonObject invoice = stored(102);
        assertEquals(0, invoice.get("type").getAsInt());
        assertEquals("中山路10号", invoice.get("address").getAsString());
        assertTrue(invoice.get("img_url").getAsString().startsWith(server.url() + "/files/"));

        // the saved details and picture come back on the next visit
        InvoiceEditActivity again = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        idle();
        assertEquals("中山路10号", text(again, R.id.invo_edit_dz));
        assertEquals(View.GONE, again.findViewById(R.id.invo_edit_khh_x).getVisibility());
        // Tapping the stored picture opens a dialog, which shows the saved URL was loaded back
        // into the grid.
        clickRow((RecyclerView) again.findViewById(R.id.invo_imgs_re), 0, R.id.re_prop_img_lyout);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void requiredFieldsAreCheckedInFormOrder() {
        loginWithProfile("kehu01");
        InvoiceEditActivity activity = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        idle();
        // The first customer has no record yet, so the form starts empty.
        assertEquals("", text(activity, R.id.invo_edit_tt));
        View ok = activity.findViewById(R.id.invo_edit_ok);
        ok.performClick();
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.invo_edit_tt)).setText("康泰大药房");
        ((EditText) activity.findViewById(R.id.invo_edit_sbh)).setText("91110105MA01KT2024");
        ((EditText) activity.findViewById(R.id.invo_edit_dz)).setText("人民路1号");
        // With type one chosen the bank field becomes required, so the save stops at that toast
        // and nothing is stored.
        activity.findViewById(R.id.invo_state_one).performClick();
        later();
        ok.performClick();
        assertEquals("请输入开户行", ShadowToast.getTextOfLatestToast());
        assertNull(stored(101));

        // Switching back to the second type drops the bank requirement. The save then succeeds
        // without any picture and stores an empty img_url.
        activity.findViewById(R.id.invo_state_two).performClick();
        later();
        ok.performClick();
        idle();
        assertEquals(0, stored(101).get("type").getAsInt());
        assertEquals("", stored(101).get("img_url").getAsString());
    }
}
