/*
 * Checks where a tapped push lands. click() builds the push screen with the push JSON as its body
 * extra, asserts that the screen closes itself, and returns the intent it started. The first test
 * then builds StartActivity from that intent and reads back, in order, the screens it starts.
 */
package com.ralvotro.tsx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.main.page_afront.start.StartActivity;
import com.ralvotro.tsx.web.CommonWebActivity;
import com.ralvotro.tsx.x_umen.UmenPushActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A clicked push opens the start screen, which opens the push's url in the web screen. */
public class PushTest extends ServerTest {

    private Intent click(String body) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UmenPushActivity.class).putExtra("body", body);
        UmenPushActivity push = Robolectric.buildActivity(UmenPushActivity.class, intent).setup().get();
        // The push screen only relays; it is finished by the end of setup().
        assertTrue(push.isFinishing());
        return shadowOf(push).getNextStartedActivity();
    }

    @Test
    public void pushWithUrlOpensHomeThenTheUrlInTheWebScreen() {
        loginAs("kehu02");
        // The url sits under extra in the body JSON, and the start screen passes it on as the web
        // screen's url extra.
        Intent start = click("{\"body\":{\"title\":\"新品\"},\"extra\":{\"url\":\"http://appweb.shop.example/#/goods\"}}");
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        StartActivity started = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        // the last screen started comes first: the web screen over the home screen
        Intent web = shadowOf(started).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://appweb.shop.example/#/goods", web.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), shadowOf(started).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushWithoutUrlOpensStartPlainly() {
        // With no extra object in the body, the start intent carries no url.
        Intent start = click("{\"body\":{\"title\":\"新品\"}}");
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertNull(start.getStringExtra("url"));
    }
}
