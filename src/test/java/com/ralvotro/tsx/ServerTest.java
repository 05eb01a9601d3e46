package com.ralvotro.tsx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import mallserver.MallServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import s8.OkGo;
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
}
