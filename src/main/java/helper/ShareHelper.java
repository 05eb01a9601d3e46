package helper;

import android.app.Activity;
import android.view.View;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Keeps a screen registered with WeChat (the OpenSDK's registerApp) while it can share;
 * release() unregisters it and lets the screen go. The anchor is the title-bar view the helper
 * belongs to; its clicks stay with the screen's own listener.
 */
public class ShareHelper {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private IWXAPI api;

    public ShareHelper(Activity activity, View anchor) {
        api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    public void release() {
        if (api != null) {
            api.unregisterApp();
            api.detach();
            api = null;
        }
    }
}
