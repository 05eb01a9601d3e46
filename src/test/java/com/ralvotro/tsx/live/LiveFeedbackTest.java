/*
 * Tests the live feedback screens as kehu01. LiveTsActivity lists the caller's feedback and opens
 * TsDelActivity, the form that sends a new entry. feedback() reads the entries stored on the
 * server, which start with one, so a newly sent entry sits at index 1. The first test follows a
 * complaint from form to list; the second checks the empty-text refusal and the 建议 type.
 */
package com.ralvotro.tsx.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main.page_home.live.tishi_act.LiveTsActivity;
import com.ralvotro.tsx.main.page_home.live.tishi_act.TsDelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The caller's complaints and suggestions, and a new one sent and listed. */
public class LiveFeedbackTest extends ServerTest {

    private static RecyclerView list(LiveTsActivity activity) {
        return activity.findViewById(R.id.base_list_recycler);
    }

    private static JsonArray feedback() {
        return server.object("live").getAsJsonArray("feedback");
    }

    @Test
    public void newComplaintIsSentAndListed() {
        loginAs("kehu01");
        ActivityController<LiveTsActivity> controller = Robolectric.buildActivity(LiveTsActivity.class).setup();
        idle();
        LiveTsActivity activity = controller.get();
        assertEquals(1, list(activity).getAdapter().getItemCount());

        activity.findViewById(R.id.tv_value).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TsDelActivity.class.getName(), next.getComponent().getClassName());

        // The form is built from the Intent the list screen fired, so it starts with the extras
        // that screen set.
        TsDelActivity form = Robolectric.buildActivity(TsDelActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.x_edit)).setText("直播回放卡顿");
        form.findViewById(R.id.submit_view).performClick();
        idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.xx_pop_msg);
        assertEquals("反馈发送成功", message.getText().toString());
        // Confirming the success popup is what finishes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.xx_pop_ok).performClick();
        assertTrue(form.isFinishing());

        // the form opened with 投诉 checked, and that is what was sent
        JsonObject sent = feedback().get(1).getAsJsonObject();
        assertEquals(1, sent.get("type").getAsInt());
        assertEquals("直播回放卡顿", sent.get("remark").getAsString());

        // The list is fetched again when the screen comes back. Pausing, resuming and then idle()
        // raise the count from one to two.
        controller.pause().resume();
        idle();
        assertEquals(2, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void emptyTextIsRefusedAndTheChosenTypeIsSent() {
        loginAs("kehu01");
        TsDelActivity form = Robolectric.buildActivity(TsDelActivity.class).setup().get();
        // Submitting with the text box empty gives only the toast: no popup and no new server
        // entry.
        form.findViewById(R.id.submit_view).performClick();
        idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, feedback().size());

        form.findViewById(R.id.rb_jy).performClick();
        ((EditText) form.findViewById(R.id.x_edit)).setText("希望增加商品讲解");
        // The clock moves 600 ms between the two submit taps; otherwise the second tap would come
        // at the same clock time as the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        form.findViewById(R.id.submit_view).performClick();
        idle();
        // The type chosen with rb_jy is what is sent, read back as type_string "建议".
        assertEquals("建议", feedback().get(1).getAsJsonObject().get("type_string").getAsString());
    }
}
