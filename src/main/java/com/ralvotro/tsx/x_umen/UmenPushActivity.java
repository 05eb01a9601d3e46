/*
 * Opens the app from a tapped push notification. The Umeng base class hands the message to
 * onMessage, and this activity shows its own layout until then. A non-empty raw body launches the
 * start screen with the message's url extra, or plainly if that extra is absent, and then this
 * activity closes.
 */
package com.ralvotro.tsx.x_umen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.main.page_afront.start.StartActivity;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Objects;

public class UmenPushActivity extends UmengNotifyClickActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_umen_push);
    }

    @Override
    protected void onMessage(final UMessage message) {
        super.onMessage(message);
        String body = message.getRaw().toString();
        Log.e("________________MfrMessageActivity________________", "body: " + body);
        // An empty body skips both the launch and finish, so this activity stays open.
        if (!TextUtils.isEmpty(body)) {
            // The launch and finish are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // These checks throw on a missing extras map or url key, so the catch
                        // launches the plain start screen instead of passing null.
                        Objects.requireNonNull(message.getExtra());
                        Objects.requireNonNull(message.getExtra().get("url"));
                        String url = message.getExtra().get("url");
                        StartActivity.start(UmenPushActivity.this, url);
                    } catch (Exception e) {
                        // Fall back to the regular start screen when the extra cannot be used
                        StartActivity.start(UmenPushActivity.this);
                    }
                    // Runs after either branch, so this pass-through screen is removed once the
                    // start screen is launched.
                    finish();
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
