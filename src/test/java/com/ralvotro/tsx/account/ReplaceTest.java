/*
 * Tests changing the bound phone against MallServer. oldPhoneVerified() logs kehu01 in, loads the
 * home page data, opens the first screen, checks the phone it shows and submits the old phone's
 * recorded code. The screen it returns has started the second screen, where the new phone gets a
 * code of its own.
 */
package com.ralvotro.tsx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main.page_afront.LoginActivity;
import com.ralvotro.tsx.main.page_afront.replace.Replace1Activity;
import com.ralvotro.tsx.main.page_afront.replace.Replace2Activity;

import app.api.HomeRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The old phone's code, then the new phone's: the bound phone changes on the server. */
public class ReplaceTest extends ServerTest {

    private Replace1Activity oldPhoneVerified() {
        loginAs("kehu01");
        // The home page is fetched and its request answered before the screen is built; the screen
        // then shows kehu01's bound phone.
        HomeRepository.getInstance().ensureHomePage();
        idle();
        Replace1Activity rep1 = Robolectric.buildActivity(Replace1Activity.class).setup().get();
        idle();
        assertEquals("已绑定的手机号: 13800000001", ((TextView) rep1.findViewById(R.id.re1_phone)).getText().toString());
        click(rep1, R.id.re1_fscode);
        type(rep1, R.id.re1_code, server.lastCode("13800000001", 3));
        click(rep1, R.id.rep1_ok);
        return rep1;
    }

    @Test
    public void changesTheBoundPhone() {
        Intent next = shadowOf(oldPhoneVerified()).getNextStartedActivity();
        assertEquals(Replace2Activity.class.getName(), next.getComponent().getClassName());

        Replace2Activity rep2 = Robolectric.buildActivity(Replace2Activity.class, next).setup().get();
        type(rep2, R.id.re2_phone, "13500000005");
        click(rep2, R.id.re2_fscode);
        type(rep2, R.id.re2_code, server.lastCode("13500000005", 3));
        click(rep2, R.id.re2_ok);
        // On success the server's mobile field holds the new number and the login screen is
        // started.
        assertEquals("13500000005", server.find("users", "username", "kehu01").get("mobile").getAsString());
        assertEquals(LoginActivity.class.getName(), nextScreen(rep2));
    }

    @Test
    public void wrongCodesChangeNothing() {
        // This first screen is opened before any login; it is kept as rep1 and checked again at
        // the end.
        Replace1Activity rep1 = Robolectric.buildActivity(Replace1Activity.class).setup().get();
        idle();
        // logged out: the bound phone cannot be read and the screen closes
        assertEquals("获取手机号失败", ShadowToast.getTextOfLatestToast());

        Intent next = shadowOf(oldPhoneVerified()).getNextStartedActivity();
        Replace2Activity rep2 = Robolectric.buildActivity(Replace2Activity.class, next).setup().get();
        // Ten digits draw the format toast.
        type(rep2, R.id.re2_phone, "1350000000");
        click(rep2, R.id.re2_fscode);
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(rep2, R.id.re2_phone, "13500000005");
        click(rep2, R.id.re2_fscode);
        // Any code but the recorded one: 111111 if that is 000000, else 000000.
        type(rep2, R.id.re2_code, "000000".equals(server.lastCode("13500000005", 3)) ? "111111" : "000000");
        click(rep2, R.id.re2_ok);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // The refused code leaves kehu01's mobile at its seeded value.
        assertEquals("13800000001", server.find("users", "username", "kehu01").get("mobile").getAsString());
        assertTrue(rep1.isFinishing());
    }
}
