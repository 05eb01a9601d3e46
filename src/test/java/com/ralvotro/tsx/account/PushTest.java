package com.ralvotro.tsx.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralvotro.tsx.ServerTest;
import com.ralvotro.tsx.main.page_afront.start.StartActivity;
import com.ralvotro.tsx.x_umen.UmenPushActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 22: a clicked push opens the start screen with its url, or plainly without one. */
public class PushTest extends ServerTest {

    private Intent click(String body) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UmenPushActivity.class).putExtra("body", body);
        UmenPushActivity push = Robolectric.buildActivity(UmenPushActivity.class, intent).setup().get();
        assertTrue(push.isFinishing());
        return shadowOf(push).getNextStartedActivity();
    }

    @Test
    public void pushWithUrlOpensStartWithIt() {
        Intent start = click("{\"body\":{\"title\":\"新品\"},\"extra\":{\"url\":\"http://appweb.shop.example/#/goods\"}}");
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("http://appweb.shop.example/#/goods", start.getStringExtra("url"));
    }

    @Test
    public void pushWithoutUrlOpensStartPlainly() {
        Intent start = click("{\"body\":{\"title\":\"新品\"}}");
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertNull(start.getStringExtra("url"));
    }
}
