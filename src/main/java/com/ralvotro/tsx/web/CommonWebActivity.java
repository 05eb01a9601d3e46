/*
 * Shows a web page: start() puts the title and url into the intent's extras, initData shows the
 * title in the title bar, and initView loads the url into the layout's WebView with JavaScript
 * turned on.
 */
package com.ralvotro.tsx.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXActivity;

/** A web page in the app: the title in the title bar, the url in a WebView. */
public class CommonWebActivity extends BaseXActivity {

    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, CommonWebActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    /**
     * Without a title, the "title" extra is the empty string, so the title bar shows no text.
     */
    public static void start(Context context, String url) {
        start(context, "", url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitleText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initView() {
        super.initView();
        WebView webView = findViewById(R.id.common_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links that the page follows loading inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
