/*
 * Shows a piece of HTML in a WebView and opens a preview popup when one of its images is tapped.
 * setUrl wraps the markup in a page whose style stretches every img to full width and whose script
 * gives each img a click handler that navigates to a jpfimagepreview: address. After the page
 * finishes loading, the client runs that script, then intercepts the navigation to open ImageFdPop
 * with the image source.
 */
package com.ralvotro.tsx.module.goods.fragment;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvotro.tsx.R;
import com.ralvotro.tsx.base.xxbase.BaseXViewGroup;

public class GDelHtmlView extends BaseXViewGroup {
    public GDelHtmlView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_html_view;
    }

    WebView webView;

    @Override
    public void initView() {
        super.initView();
        webView = findViewById(R.id.view_web);
        // JavaScript must stay enabled, or the image click script injected by setUrl never runs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // Mixed content mode exists only from Lollipop on, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);
    }

    /**
     * The argument is body markup, not an address. It is inserted unescaped between the body tags
     * and loaded with a null base URL.
     */
    public void setUrl(String html) {
        String url = "<html><head><script>function registerImageClickAction(){ var imgs=document.getElementsByTagName('img'); var length=imgs.length; for(var i=0;i<length;i++){ var img=imgs[i]; img.onclick=function(){ window.location.href='jpfimagepreview:'+this.src} } }</script><style>img{width:100% !important;height:auto}body {font-size:14px;color:666666;padding: 0pt 10px}</style></head><body>"
                + html + "</body></html>";
        webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        //设置执行监听事件
        webView.setWebViewClient(new WebViewClient() {
            // Handlers are attached only after the page has loaded, because the script walks the
            // img elements present at that moment.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //注册点击事件
                webView.evaluateJavascript("registerImageClickAction()", null);
            }

            // Returns true for every address, so the WebView never navigates away. Only addresses
            // containing jpfimagepreview open the popup, with the prefix removed:
            // jpfimagepreview:pic.png gives pic.png.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("jpfimagepreview")) {
                    new ImageFdPop(getContext(), url.replace("jpfimagepreview:", "")).show();
                }
                return true;
            }
        });
    }

    public GDelHtmlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelHtmlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
