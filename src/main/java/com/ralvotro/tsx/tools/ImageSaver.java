package com.ralvotro.tsx.tools;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Pictures out of the app: a web page shared to a WeChat chat with a thumbnail. */
public class ImageSaver {

    /**
     * Sends a web page (url, title, description, thumbnail) to WeChat through the OpenSDK, for a
     * chat the user picks there. Returns the SDK's answer: false when WeChat is missing or refuses.
     */
    public static boolean shareWebPage(Context context, String appId, String webUrl, String title,
                                       String description, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        message.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
