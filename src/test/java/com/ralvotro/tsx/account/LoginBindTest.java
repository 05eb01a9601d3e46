/*
 * Covers WeChat sign-in: the login screen's WeChat button, and the bind screen, which receives a
 * WeChat profile as an intent extra and ties it to an account once the account and password check
 * out. Results are read from the SDK log lines captured by ShadowLog, from the user record on
 * MallServer, from UserStore and from the screen started next.
 */
package com.ralvotro.tsx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.main.page_afront.LoginActivity;
import com.ralvotro.tsx.main.page_afront.LoginBindActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import user.UserStore;

/** The WeChat button sends the SDK's request; the bind screen binds the WeChat identity to an account. */
public class LoginBindTest extends ServerTest {

    private LoginBindActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginBindActivity.class);
        // The extra carries the WeChat profile as a JSON string with openid, unionid, nickname and
        // picture; the bind test later finds openid and nickname copied into the user's wx object.
        intent.putExtra("", "{\"openid\":\"wx-open-1\",\"unionid\":\"wx-union-1\",\"nickname\":\"小康\",\"profilePicture\":\"\"}");
        return Robolectric.buildActivity(LoginBindActivity.class, intent).setup().get();
    }

    /** Whether the WeChat SDK was handed a request. */
    private static boolean requestSent() {
        // The SDK logs this exact line when it refuses a request; its presence shows the button
        // got as far as sendReq, and its absence shows nothing was sent.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> "sendReq failed for wechat app signature check failed".equals(log.msg));
    }

    @Test
    public void wechatButtonNeedsTheAgreementThenAsksWechat() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_wx);
        assertEquals("请认真阅读用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(requestSent());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // Cleared so that the toast count below covers only the second click.
        ShadowToast.reset();
        click(login, R.id.login_wx);
        // the request reaches the SDK, which refuses it (no WeChat app here); the screen stays
        assertTrue(requestSent());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());
    }

    @Test
    public void bindsToTheAccount() {
        LoginBindActivity bind = open();
        type(bind, R.id.et_account, "kehu01");
        type(bind, R.id.et_psd, "123456");
        click(bind, R.id.tv_btn_login);
        JsonObject wx = server.find("users", "username", "kehu01").getAsJsonObject("wx");
        assertEquals("wx-open-1", wx.get("openid").getAsString());
        assertEquals("小康", wx.get("nickname").getAsString());
        assertTrue(UserStore.isLoggedIn());
        assertEquals(MainActivity.class.getName(), nextScreen(bind));
    }

    @Test
    public void wrongPasswordBindsNothing() {
        LoginBindActivity bind = open();
        type(bind, R.id.et_account, "kehu01");
        type(bind, R.id.et_psd, "bad");
        click(bind, R.id.tv_btn_login);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused bind leaves no wx field on the user at all.
        assertFalse(server.find("users", "username", "kehu01").has("wx"));
        assertFalse(UserStore.isLoggedIn());
    }

    @Test
    public void withoutWechatDataTheScreenCloses() {
        LoginBindActivity bind = Robolectric.buildActivity(LoginBindActivity.class).setup().get();
        // Built without the profile extra, the screen finishes itself during setup().
        assertTrue(bind.isFinishing());
    }
}
