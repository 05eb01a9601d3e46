/*
 * Robolectric tests of the settings screen as the customer kehu01, checked against the data that
 * ServerTest exposes as server. Each test starts with open(), which logs in, loads the home data
 * and builds SetActivity. It then reads TextViews by id, drives rows with the inherited click and
 * type helpers, and checks the screen along with what reached the server record or UserStore.
 */
package com.ralvotro.tsx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main.page_afront.LoginActivity;
import com.ralvotro.tsx.main.page_afront.replace.Replace1Activity;
import com.ralvotro.tsx.main.page_min.set.SetActivity;
import com.ralvotro.tsx.ui.activits.DiaLogActivtiy;

import app.api.HomeRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import user.UserStore;

/** The profile shown, contact fields saved when the screen closes, the update check, logout. */
public class SetTest extends ServerTest {

    /**
     * The login and the home data are set up, and idle() has let their work finish, before
     * SetActivity is created. The second idle() lets the screen's own loading settle before the
     * controller is returned.
     */
    private ActivityController<SetActivity> open() {
        loginAs("kehu01");
        HomeRepository.getInstance().ensureHomePage();
        idle();
        ActivityController<SetActivity> set = Robolectric.buildActivity(SetActivity.class).setup();
        idle();
        return set;
    }

    /**
     * The cast is unchecked, so the id must belong to a TextView or the test fails with a
     * ClassCastException.
     */
    private static String text(SetActivity set, int id) {
        return ((TextView) set.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProfileAndSavesContactOnClose() {
        ActivityController<SetActivity> controller = open();
        SetActivity set = controller.get();
        assertEquals("kehu01", text(set, R.id.set_name));
        assertEquals("药店", text(set, R.id.set_hy));
        assertEquals("KT2024", text(set, R.id.set_tjm));
        assertEquals("发现新版本", text(set, R.id.set_bbh_right));
        type(set, R.id.set_lxfs, "020-88886666");
        type(set, R.id.set_qq, "10001");
        // The contact fields are only saved when the screen leaves the foreground. So the
        // controller is paused and stopped, and idle() lets the save finish before the server
        // record is read.
        controller.pause().stop();
        idle();
        JsonObject contact = server.find("users", "username", "kehu01").getAsJsonObject("contact");
        assertEquals("020-88886666", contact.get("contact_number").getAsString());
        assertEquals("10001", contact.get("qq").getAsString());
        // The number must also reach the locally stored user, not only the server record.
        assertEquals("020-88886666", UserStore.getUser().contact_info.contact_number);
    }

    @Test
    public void rowsOpenTheirScreensAndLogoutClearsTheLogin() {
        SetActivity set = open().get();
        click(set, R.id.set_bbh_lyout);
        assertEquals(DiaLogActivtiy.class.getName(), nextScreen(set));
        click(set, R.id.set_phone_lyout);
        assertEquals(Replace1Activity.class.getName(), nextScreen(set));
        click(set, R.id.set_out);
        assertEquals(LoginActivity.class.getName(), nextScreen(set));
        assertFalse(UserStore.isLoggedIn());
    }

    @Test
    public void upToDateWhenTheServerHasNoNewerVersion() {
        // The server's app version is lowered to versionCode 1 before the screen opens, so the
        // version row reads "已是最新版本" instead of the "发现新版本" the default data gives.
        server.object("account").getAsJsonObject("app_version").addProperty("versionCode", 1);
        assertEquals("已是最新版本", text(open().get(), R.id.set_bbh_right));
    }
}
