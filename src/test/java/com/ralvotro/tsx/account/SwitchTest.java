/*
 * Tests the account switcher for accounts that share one phone number. open() logs in and builds
 * SwitchActivity. The first test reads the current name and company, lays out the list to reach
 * its one other account, kehu02, taps it, and expects MainActivity with UserStore now holding
 * kehu02. The second test uses yewu01, whose phone has no other account.
 */
package com.ralvotro.tsx.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.main.page_min.switch_user.SwitchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import user.UserStore;

/** The other accounts on the same phone, and switching to one. */
public class SwitchTest extends ServerTest {

    private SwitchActivity open(String username) {
        loginAs(username);
        SwitchActivity screen = Robolectric.buildActivity(SwitchActivity.class).setup().get();
        idle();
        return screen;
    }

    @Test
    public void listsOtherAccountsAndSwitches() {
        SwitchActivity screen = open("kehu01");
        assertEquals("kehu01", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("康泰大药房", ((TextView) screen.findViewById(R.id.tv_company)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.base_list_recycler);
        // A RecyclerView binds no rows until it is measured and laid out. measure(0, 0) passes
        // unspecified specs, and layout gives it a 1080 by 1920 box, so
        // findViewHolderForAdapterPosition(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("kehu02", ((TextView) row.findViewById(R.id.item_switch_name)).getText().toString());
        row.performClick();
        // Lets the switch finish before the next screen and the stored user are checked.
        idle();
        assertEquals(MainActivity.class.getName(), nextScreen(screen));
        assertEquals("kehu02", UserStore.getUser().user_info.username);
    }

    @Test
    public void aPhoneWithOneAccountShowsTheHint() {
        SwitchActivity screen = open("yewu01");
        // With no other account, the hint names the phone number and the section for other
        // accounts is GONE.
        assertEquals("手机号为13900000002暂无其他会员", ((TextView) screen.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.unit_other).getVisibility());
    }
}
