/*
 * Fetches the app's newest release info through MallApi and compares its versionCode with the
 * installed one. checkUpdate submits the request. A parsed answer with code 200 and content is
 * marked with hasNewVersion and passed to onResult. Any other answer, or a request error, goes to
 * onFail with the server's or the error's message.
 */
package cd;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import api.requests.MallApi;

import callback.ResultCallback;

import com.enjoy.xbase.qk.bean.ERR;
import com.ralvotro.tsx.app.MyApp;

import model.ApiResult;

/** Asks the server for the app's newest version and tells whether it is newer than this one. */
public class UpdateChecker {

    /**
     * A single shared instance, created eagerly when the class loads.
     */
    private static final UpdateChecker INSTANCE = new UpdateChecker();

    public interface UpdateCallback {
        void onResult(UpdateInfo updateInfo);

        void onFail(String errorMsg);
    }

    /** The newest version as the server gives it; hasNewVersion is worked out here. */
    public static class UpdateInfo {
        public int versionCode;
        public String versionName;
        public String url;
        public boolean hasNewVersion;
    }

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(int type, UpdateCallback callback) {
        MallApi.getAndroidAppInfo().submit(new ResultCallback<ApiResult<UpdateInfo>>() {
            @Override
            public void onSuccess(ApiResult<UpdateInfo> result) {
                // A parsed body can still be a failure. A code other than 200, or a missing
                // content, is reported through onFail with the server's message.
                if (result.getCode() != 200 || result.getContent() == null) {
                    callback.onFail(result.getMessage());
                    return;
                }
                UpdateInfo info = result.getContent();
                // For example, a server versionCode of 12 against an installed 11 gives true, and
                // equal codes give false. If the installed version cannot be read it counts as 0,
                // so any positive server code reads as newer.
                info.hasNewVersion = info.versionCode > currentVersionCode();
                callback.onResult(info);
            }

            @Override
            public void onError(ERR err) {
                callback.onFail(err.msg);
            }
        });
    }

    private static long currentVersionCode() {
        try {
            PackageInfo info = MyApp.getInstance().getPackageManager().getPackageInfo(MyApp.getInstance().getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
