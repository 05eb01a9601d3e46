/*
 * Checks the salesman signature screen: the character counter, which starts from the text passed
 * in the intent, and saving a new signature to the server's user record, after which the screen
 * closes. It also checks that the screen stays open when the user is not logged in or the server
 * cannot be reached. Before each ok tap the main looper is advanced 600 ms, past the screen's
 * click throttle, so the tap is not ignored.
 */
package com.ralvotro.tsx.ywy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main_ywy.page_ywymy.signa.SignatureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

public class SignatureTest extends ServerTest {

    @Test
    public void signatureIsSavedAndTheScreenCloses() {
        loginAs("yewu01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignatureActivity.class).putExtra("SignatureEdt", "旧签名");
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class, intent).setup().get();
        TextView counter = activity.findViewById(R.id.signture_num);
        // The counter shows the text length against a limit of 30. The starting extra has 3
        // characters and the new text has 9.
        assertEquals("3/30", counter.getText().toString());

        ((EditText) activity.findViewById(R.id.signture_edt)).setText("用心服务每一位客户");
        assertEquals("9/30", counter.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(R.id.signture_ok).performClick();
        idle();

        // server.find reads the stored user, so this checks that the request reached the server,
        // not only that the view changed.
        assertEquals("用心服务每一位客户", server.find("users", "username", "yewu01").get("sign").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedOrFailedSubmitKeepsTheScreen() throws Exception {
        // There is no loginAs here, so the submit is refused with a toast asking the user to log
        // in, and the screen stays open.
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.signture_edt)).setText("用心服务");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(R.id.signture_ok).performClick();
        idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The freed port has no listener. With mall.server pointing there the submit fails, and
        // the toast carries that address.
        System.setProperty("mall.server", server.url().replaceFirst(":\\d+$", ":" + closedPort));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(R.id.signture_ok).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(":" + closedPort));
        assertFalse(activity.isFinishing());
    }
}
