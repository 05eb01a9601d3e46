/*
 * Tests the login screen against MallServer. The login field holds the screen from the latest
 * open(), so a second open() in the same test replaces it with a fresh instance that reads the
 * saved preferences. Each test types into the fields, ticks checkboxes directly and presses
 * buttons through click(). It then checks the last toast, the screen started next, UserStore and
 * the values kept by SpUtil.
 */
package com.ralvotro.tsx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.main.page_afront.LoginActivity;
import com.ralvotro.tsx.main_ywy.YwyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import prefs.SpUtil;
import user.UserStore;

/** Account + password login, phone + SMS-code login, and their checks. */
public class LoginTest extends ServerTest {

    private LoginActivity login;

    private LoginActivity open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return login;
    }

    @Test
    public void accountLoginSavesTokenAndRemembers() {
        // checkbox_mm is the remember-password box, which the salesman test leaves unticked;
        // checkbox is the agreement, without which login stops at a toast, as accountLoginChecks
        // shows.
        open();
        ((CheckBox) login.findViewById(R.id.checkbox_mm)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        type(login, R.id.login_phone, "kehu01");
        type(login, R.id.login_pass, "123456");
        click(login, R.id.login_ok);
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertTrue(UserStore.isLoggedIn());
        assertEquals("kehu01", SpUtil.get(login, "Account", ""));

        // the remembered account fills the form next time
        open();
        // The fresh screen prefills the account field from the value saved under Account.
        assertEquals("kehu01", ((EditText) login.findViewById(R.id.login_phone)).getText().toString());
    }

    @Test
    public void salesmanLoginOpensSalesmanScreen() {
        open();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // A phone number works as the account; this seeded one belongs to a salesman, so
        // YwyActivity opens instead of MainActivity.
        type(login, R.id.login_phone, "13900000002");
        type(login, R.id.login_pass, "123456");
        click(login, R.id.login_ok);
        assertEquals(YwyActivity.class.getName(), nextScreen(login));
        assertTrue(UserStore.isSalesman());
        // "remember password" unticked: the password is not kept
        assertEquals("", SpUtil.get(login, "Pass", ""));
    }

    @Test
    public void accountLoginChecks() {
        open();
        // The checks fire one per press in this order: empty account, empty password, unticked
        // agreement, then the server's refusal; each step fixes only the previous problem, so that
        // the next check is reached.
        click(login, R.id.login_ok);
        assertEquals("请输入账户", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone, "kehu01");
        click(login, R.id.login_ok);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_pass, "wrong");
        click(login, R.id.login_ok);
        assertEquals("请认真阅读用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.login_ok);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(login));
        assertFalse(UserStore.isLoggedIn());
    }

    @Test
    public void codeLoginWithTheSentCode() {
        open();
        // Tab 1 switches the form to phone plus code; from here the login_pass field takes the SMS
        // code.
        selectTab(1);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // Ten digits, one short of a mobile number, draw the format toast.
        type(login, R.id.login_phone, "1380000000");
        click(login, R.id.login_fscode);
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_phone, "13800000001");
        click(login, R.id.login_fscode);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        TextView sendCode = login.findViewById(R.id.login_fscode);
        assertTrue(sendCode.getText().toString().startsWith("重新获取("));
        String code = server.lastCode("13800000001", 1);
        assertNotNull(code);

        // Any code but the real one: 111111 if the server sent 000000, else 000000.
        type(login, R.id.login_pass, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.login_ok);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(login));
        assertFalse(UserStore.isLoggedIn());

        type(login, R.id.login_pass, code);
        click(login, R.id.login_ok);
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertTrue(UserStore.isLoggedIn());

        // the 30 s timer gives the button back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", sendCode.getText().toString());
    }

    /**
     * CommonTabLayout's first child holds the tab views in order; clicking the one at position
     * selects that tab, and idle() lets the switch and any request it starts settle.
     */
    private void selectTab(int position) {
        CommonTabLayout tabs = login.findViewById(R.id.simple_common_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        idle();
    }
}
