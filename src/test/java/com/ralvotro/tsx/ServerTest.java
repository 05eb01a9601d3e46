package com.ralvotro.tsx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import mallserver.MallServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import user.UserStore;

/**
 * The tests' one shared helper: the mall server stand-in, started once and reset to its seed
 * before each test, with the app's requests pointed at it (the mall.server setting).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static MallServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = MallServer.start(0);
        }
        server.reset();
        System.setProperty("mall.server", server.url());
    }

    /** Runs the main looper until every request sent has been answered and handled. */
    protected static void idle() {
        long deadline = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkGo.getInstance().pendingRequests() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (OkGo.getInstance().pendingRequests() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < deadline);
        throw new AssertionError("requests still open after 15 s");
    }

    /** Logs a seeded user in, as a login answer would. */
    protected static void loginAs(String username) {
        UserStore.saveToken(server.issueToken(server.find("users", "username", username)));
    }

    /** Types into a text field of a screen (or of a popup's window). */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view after a second has passed (the app's buttons ignore quick repeats), then idles. */
    protected static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        idle();
    }

    /** The class name of the screen the activity started last, or null. */
    protected static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
