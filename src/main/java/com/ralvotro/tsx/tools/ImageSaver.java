package com.ralvotro.tsx.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.lzy.okgo.OkGo;

/** Files out of the app: a download from the mall's urls saved on the device, a web page shared to WeChat. */
public class ImageSaver {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Downloads the url (the mall.server setting applies) in the background into the app's
     * Downloads folder under the given name, then tells the user where it went.
     */
    public static void download(Context context, String url, String name) {
        Context app = context.getApplicationContext();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File target = new File(dir != null ? dir : app.getFilesDir(), name);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Request request = new Request.Builder().url(OkGo.route(url)).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                target.getParentFile().mkdirs();
                File part = new File(target.getPath() + ".part");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!part.renameTo(target)) {
                    throw new IOException("cannot write " + target);
                }
                main.post(() -> ToastUtil.show("已下载到 " + target.getPath()));
            } catch (Exception e) {
                main.post(() -> ToastUtil.show("下载失败"));
            }
        }).start();
    }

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
