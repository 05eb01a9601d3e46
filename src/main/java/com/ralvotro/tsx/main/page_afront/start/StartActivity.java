package com.ralvotro.tsx.main.page_afront.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.api.HomeRepository;

import com.ralvotro.tsx.main.MainActivity;
import com.ralvotro.tsx.main.page_afront.LoginActivity;
import com.ralvotro.tsx.main_ywy.YwyActivity;
import com.ralvotro.tsx.web.CommonWebActivity;

import user.UserStore;

/**
 * The launcher: logged out it opens the login screen; logged in it loads the profile and opens the
 * home screen, or the salesman's screen for a salesman, then a push's url (the "url" extra) in the web screen.
 */
public class StartActivity extends Activity {

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, StartActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, StartActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserStore.isLoggedIn()) {
            LoginActivity.start(this, 0);
        } else if (UserStore.isSalesman()) {
            HomeRepository.getInstance().ensureHomePage().ensureYwyHomePage();
            YwyActivity.start(this);
        } else {
            HomeRepository.getInstance().ensureHomePage();
            MainActivity.start(this, 0);
        }
        String url = getIntent().getStringExtra("url");
        if (UserStore.isLoggedIn() && !TextUtils.isEmpty(url)) {
            CommonWebActivity.start(this, url);
        }
        finish();
    }
}
