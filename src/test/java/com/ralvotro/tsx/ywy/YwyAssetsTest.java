/*
 * Covers the salesman's assets screens: the commission tabs, and the withdrawal form with its
 * balance, field checks and refusal of amounts over the balance. It also covers the withdrawal
 * history list. The tests read the server's user record and withdrawals array to confirm what was
 * or was not sent. openTixian must run before text and tap, because both use the tixian field it
 * sets. It loads the salesman home data first, and the balance the screen shows comes with that
 * data.
 */
package com.ralvotro.tsx.ywy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.ralvotro.tsx.R;
import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.tsx.main_ywy.page_ywymy.assets_ywy.AssetsYwyActivity;
import com.ralvotro.tsx.main_ywy.page_ywymy.assets_ywy.fragment.TixianActivity;
import com.ralvotro.tsx.ui.activits.CommonListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.api.HomeRepository;
import commission.EarningsFragment;
import commission.WithdrawableEarningsFragment;

public class YwyAssetsTest extends ServerTest {

    /**
     * Set by openTixian, which builds a new screen on each call.
     */
    private TixianActivity tixian;

    @Test
    public void assetsTabsListTheCommissions() {
        loginAs("yewu01");
        // An extra type of 1 opens the second tab, as the current-tab assert shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssetsYwyActivity.class).putExtra("type", 1);
        AssetsYwyActivity activity = Robolectric.buildActivity(AssetsYwyActivity.class, intent).setup().get();
        idle();
        assertEquals(1, ((SlidingTabLayout) activity.findViewById(R.id.simple_sliding_tab)).getCurrentTab());
        int all = -1;
        int withdrawable = -1;
        // The withdrawable check comes first, so a fragment that is both kinds is counted as
        // withdrawable.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            int rows = ((BaseLitsViewGroup) fragment.getView()).getAdapter().getData().size();
            if (fragment instanceof WithdrawableEarningsFragment) {
                withdrawable = rows;
            } else if (fragment instanceof EarningsFragment) {
                all = rows;
            }
        }
        // 8 commission rows in all, 5 of them withdrawable.
        assertEquals(8, all);
        assertEquals(5, withdrawable);
    }

    private void openTixian() {
        loginAs("yewu01");
        HomeRepository.getInstance().ensureYwyHomePage();
        idle();
        tixian = Robolectric.buildActivity(TixianActivity.class).setup().get();
        idle();
    }

    private String text(int id) {
        return ((TextView) tixian.findViewById(id)).getText().toString();
    }

    /** A tap after the half second the screen's click throttle waits for. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        idle();
    }

    private JsonObject salesman() {
        return server.find("users", "username", "yewu01");
    }

    @Test
    public void withdrawalIsRequestedAndListedInTheHistory() {
        openTixian();
        // The balance is shown with two decimals, while the "all" button fills in the plain
        // number, 1280.5.
        assertEquals("1280.50", text(R.id.tix_balance));
        tap(tixian.findViewById(R.id.tix_all));
        assertEquals("1280.5", text(R.id.tix_et_price));
        type(tixian, R.id.tix_et_name, "张业务");
        type(tixian, R.id.tix_et_number, "6222020200112233445");
        type(tixian, R.id.tix_et_bank, "工商银行");
        // Overwrites the "all" amount with 200 before submitting.
        type(tixian, R.id.tix_et_price, "200");
        tap(tixian.findViewById(R.id.tix_submit));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("成功提交申请，预计3至5个工作日\n成功到达您的账户", ((TextView) dialog.findViewById(R.id.xx_dialog_content)).getText().toString());
        assertEquals("", text(R.id.tix_et_price));
        // The field is cleared after success, and 1280.5 minus 200 leaves 1080.5 on the server.
        assertEquals(1080.5, salesman().get("draw_commission").getAsDouble(), 0.001);

        // The toolbar's right view opens the shared list screen with type 3. That screen titles
        // itself as the history and shows the withdrawal as a negative amount.
        tap(tixian.getToolbarRightView());
        Intent next = shadowOf(tixian).getNextStartedActivity();
        assertEquals(CommonListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", 0));
        CommonListActivity history = Robolectric.buildActivity(CommonListActivity.class, next).setup().get();
        idle();
        assertEquals("提现历史", ((TextView) history.findViewById(R.id.base_title_text)).getText().toString());
        TextView amount = history.findViewById(R.id.ywy_row_right);
        assertEquals("-¥200.00", amount.getText().toString());

        // Reopening the screen shows the lowered balance, 1080.50.
        openTixian();
        assertEquals("1080.50", text(R.id.tix_balance));
    }

    @Test
    public void eachFieldIsCheckedBeforeSending() {
        openTixian();
        View submit = tixian.findViewById(R.id.tix_submit);
        // Each step types into one field and taps submit. The expected toasts name each empty
        // field in form order, then the amount rules: both 0.001 and a non-number are refused.
        String[][] steps = {{"", "请输入持卡人姓名"}, {"张业务", "请输入卡号"}, {"6222", "请输入开户行"},
                {"工商银行", "请输入提现金额"}, {"0.001", "请输入正确提现金额"}, {"abc", "请输入正确提现金额"}};
        // 0 means type nothing. It is used for the first step, when every field is still empty.
        int[] fields = {0, R.id.tix_et_name, R.id.tix_et_number, R.id.tix_et_bank, R.id.tix_et_price, R.id.tix_et_price};
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) {
                type(tixian, fields[i], steps[i][0]);
            }
            tap(submit);
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
        }
        // No step reached the success dialog or the server.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, server.object("ywy").getAsJsonArray("withdrawals").size());
    }

    @Test
    public void amountOverTheBalanceIsRefused() {
        openTixian();
        type(tixian, R.id.tix_et_name, "张业务");
        type(tixian, R.id.tix_et_number, "6222020200112233445");
        type(tixian, R.id.tix_et_bank, "工商银行");
        // One cent over the 1280.50 balance is refused, and the balance and withdrawals stay
        // unchanged.
        type(tixian, R.id.tix_et_price, "1280.51");
        tap(tixian.findViewById(R.id.tix_submit));
        assertEquals("可提现佣金不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1280.5, salesman().get("draw_commission").getAsDouble(), 0.001);
        assertEquals(0, server.object("ywy").getAsJsonArray("withdrawals").size());
    }
}
