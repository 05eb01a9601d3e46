/*
 * Drives the password-reset screen against MallServer, which each test finds reset to its seed.
 * fill() types the name and phone, asks for an SMS code, reads back the code the server recorded
 * for that phone and enters the new password twice. The tests then press confirm and check the
 * toasts, whether the screen closes, and the passwords stored on the server.
 */
package com.ralvotro.tsx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main.page_afront.ForgetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A new password with the SMS code; the old one stops working. */
public class ForgetTest extends ServerTest {

    private ForgetActivity fill(String username, String phone) {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.forg_name, username);
        type(forget, R.id.forg_phone, phone);
        // click() idles until the code request is answered, so lastCode on the next line already
        // sees the code that was sent.
        click(forget, R.id.forg_fscode);
        type(forget, R.id.forg_code, String.valueOf(server.lastCode(phone, 2)));
        type(forget, R.id.forg_pass, "654321");
        type(forget, R.id.forg_cfpass, "654321");
        return forget;
    }

    @Test
    public void resetsThePassword() {
        ForgetActivity forget = fill("kehu02", "13800000001");
        click(forget, R.id.forg_ok);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
        assertEquals("654321", server.find("users", "username", "kehu02").get("password").getAsString());
        // Only the named account changes; another seeded account keeps its 123456.
        assertEquals("123456", server.find("users", "username", "kehu01").get("password").getAsString());
    }

    @Test
    public void checksAndRefusals() {
        ForgetActivity forget = fill("kehu01", "13800000001");
        type(forget, R.id.forg_cfpass, "654320");
        click(forget, R.id.forg_ok);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        // The confirmation is matched again so that the next press reaches the username and phone
        // check instead of stopping at the mismatch.
        type(forget, R.id.forg_cfpass, "654321");
        type(forget, R.id.forg_name, "yewu01");
        click(forget, R.id.forg_ok);
        assertEquals("用户名与手机号不匹配", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());

        // a phone with no account gets no code
        type(forget, R.id.forg_phone, "13700000000");
        // For an unregistered phone the code request is refused, and the server records no code
        // for it.
        click(forget, R.id.forg_fscode);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("13700000000", 2));
        assertEquals("123456", server.find("users", "username", "kehu01").get("password").getAsString());
    }
}
