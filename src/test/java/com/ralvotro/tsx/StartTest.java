package com.ralvotro.tsx;

import static org.junit.Assert.assertEquals;

import com.ralvotro.tsx.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import user.UserStore;

public class StartTest extends ServerTest {

    @Test
    public void mainScreenLoadsTheProfile() {
        loginAs("kehu01");
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals("康泰大药房", UserStore.getUser().user_info.business_name);
        assertEquals(101, UserStore.getUser().contact_info.id);
    }
}
