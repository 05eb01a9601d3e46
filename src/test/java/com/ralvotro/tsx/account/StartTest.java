/*
 * Tests that StartActivity picks the next screen from the stored login: LoginActivity with no
 * login, MainActivity for kehu01 and YwyActivity for yewu01. start() builds and sets up the
 * launcher, runs idle(), and returns the Intent it fired, taken from Robolectric's shadow.
 */
package com.ralvotro.tsx.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.main.page_afront.LoginActivity;
import com.ralvotro.tsx.main.page_afront.start.StartActivity;
import com.ralvotro.tsx.main_ywy.YwyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import user.UserStore;

/** The launcher routes by the stored login. */
public class StartTest extends ServerTest {

    private Intent start() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        // This is null if the launcher started nothing, and the callers then fail on
        // getComponent().
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void loggedOutOpensLogin() {
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void customerOpensMainWithProfileLoaded() {
        loginAs("kehu01");
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
        // Routing alone is not enough here: the launcher must also have loaded kehu01's profile
        // into UserStore.
        assertEquals("康泰大药房", UserStore.getUser().user_info.business_name);
    }

    @Test
    public void salesmanOpensSalesmanScreen() {
        loginAs("yewu01");
        assertEquals(YwyActivity.class.getName(), start().getComponent().getClassName());
    }
}
