/*
 * Walks the three registration screens against MallServer. Step one checks the phone with the SMS
 * code the server recorded and passes the phone in the intent to step two, the member form. That
 * form's address and user-type choices come from dialogs found through ShadowDialog. Step three is
 * opened directly with a shop name and checked tab by tab; shown() and row() read the paper list
 * of the visible fragment.
 */
package com.ralvotro.tsx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main.page_afront.register.Register1Activity;
import com.ralvotro.tsx.main.page_afront.register.Register2Activity;
import com.ralvotro.tsx.main.page_afront.register.Register3Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone is verified with its code, then the member form; its user-type names are blank
 * in the code, so registering stops at the type check. The success screen lists each type's papers.
 */
public class RegisterTest extends ServerTest {

    @Test
    public void phoneCodeThenMemberFormStopsAtTheBlankUserType() {
        Register1Activity reg1 = Robolectric.buildActivity(Register1Activity.class).setup().get();
        type(reg1, R.id.register_phone, "13600000009");
        click(reg1, R.id.register_fscode);
        String code = server.lastCode("13600000009", 1);
        assertNotNull(code);
        type(reg1, R.id.register_code, code);
        type(reg1, R.id.register_pass, "abc123");
        ((CheckBox) reg1.findViewById(R.id.checkbox)).setChecked(true);
        click(reg1, R.id.register_ok);
        // Only a correct code starts step two, and its intent keeps the phone under phone.
        Intent next = shadowOf(reg1).getNextStartedActivity();
        assertEquals(Register2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("13600000009", next.getStringExtra("phone"));

        Register2Activity reg2 = Robolectric.buildActivity(Register2Activity.class, next).setup().get();
        type(reg2, R.id.reg2_yhm, "newshop");
        type(reg2, R.id.reg2_qymc, "新店药房");
        click(reg2, R.id.reg2_shdz);
        // The address picker is the latest dialog; choosing province, then city, then district
        // fills the address field with the three names joined by spaces.
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, R.id.address_province, 1);
        pick(picker, R.id.address_city, 0);
        pick(picker, R.id.address_district, 1);
        assertEquals("浙江省 杭州市 上城区", ((TextView) reg2.findViewById(R.id.reg2_shdz)).getText().toString());

        click(reg2, R.id.reg2_yhlx);
        // RecyclerView creates its rows only in a layout pass, so the list is measured and laid
        // out by hand first; without that, findViewHolderForAdapterPosition returns null.
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.pop_list_recycler);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 2000);
        assertEquals(9, types.getAdapter().getItemCount());
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        click(reg2, R.id.reg2_ok);
        // Registration stops at the type check, and no user named newshop is created on the
        // server.
        assertEquals("请选择用户类型", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("users", "username", "newshop"));
    }

    @Test
    public void wrongCodeKeepsTheFirstStep() {
        Register1Activity reg1 = Robolectric.buildActivity(Register1Activity.class).setup().get();
        type(reg1, R.id.register_phone, "13600000009");
        click(reg1, R.id.register_fscode);
        // A code sure to differ from the recorded one: 111111 if that is 000000, else 000000.
        type(reg1, R.id.register_code, "000000".equals(server.lastCode("13600000009", 1)) ? "111111" : "000000");
        type(reg1, R.id.register_pass, "abc123");
        ((CheckBox) reg1.findViewById(R.id.checkbox)).setChecked(true);
        click(reg1, R.id.register_ok);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reg1).getNextStartedActivity());
    }

    @Test
    public void successScreenListsEachTypesPapers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Register3Activity.class).putExtra("name", "newshop");
        Register3Activity reg3 = Robolectric.buildActivity(Register3Activity.class, intent).setup().get();
        // Waits for the screen's requests so the paper lists are filled before they are read.
        idle();
        assertEquals("newshop", ((TextView) reg3.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("医疗机构执业许可证（必传）", row(reg3, 1));
        CommonTabLayout tabs = reg3.findViewById(R.id.simple_common_tab);
        // each of the four tabs shows its own list (the fourth has one too)
        for (int tab = 3; tab >= 0; tab--) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
            // Tabs are visited from the fourth back to the first, so each tab, the first included,
            // is shown by a click after another tab; the visible fragment's tag is the tab's
            // number, e.g. tab index 3 has tag 4.
            idle();
            assertEquals(String.valueOf(tab + 1), shown(reg3).getTag());
            assertEquals("营业执照（必传）", row(reg3, 0));
        }
    }

    private static Fragment shown(Register3Activity reg3) {
        // The first visible fragment in the manager counts as the shown tab; if none is visible,
        // the test fails.
        for (Fragment f : reg3.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no tab shown");
    }

    private static String row(Register3Activity reg3, int index) {
        // Reads the paper name at that row of the shown fragment's qual_types_list, where each row
        // is a TextView.
        ViewGroup list = shown(reg3).getView().findViewById(R.id.qual_types_list);
        return ((TextView) list.getChildAt(index)).getText().toString();
    }

    private static void pick(Dialog dialog, int listId, int position) {
        ListView list = dialog.findViewById(listId);
        // The item is clicked with no view and an id equal to its position; idle() lets the
        // handling and any request it sends finish before the next pick.
        list.performItemClick(null, position, position);
        idle();
    }
}
