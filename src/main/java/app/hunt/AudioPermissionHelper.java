/*
 * Asks for the microphone permission. checkRecordAudio shows an explanatory popup when the
 * permission is missing, and a click on that popup starts requestRecordAudio, which reacts only to
 * a denial.
 */
package app.hunt;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionHelper;

import com.ralvotro.tsx.base.xxbase.XXPopup;
import com.ralvotro.tsx.tools.ClipboardUtil;

import permissioncallback.PermissionResultCallback;

import java.util.List;

import message.MessageUtil;

public class AudioPermissionHelper {

    public static void requestRecordAudio(Context context) {
        // The context must be a FragmentActivity; any other Context fails this cast with a
        // ClassCastException.
        PermissionHelper.forActivity((FragmentActivity) context)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .request(new PermissionResultCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (!allGranted) {
                            MessageUtil.show(context, "\u8bf7\u5f00\u542f\u5f55\u97f3\u6743\u9650");
                        }
                    }
                });
    }
    public static boolean checkRecordAudio(Context context){
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        // Returns false right after showing the popup, so the caller must check again once the
        // user has granted access.
        if (!ClipboardUtil.hasPermissions(context, permissions)) {
            new XXPopup(context, "\u5373\u5c06\u4f7f\u7528\u5f55\u97f3\n\u9700\u8981\u4f7f\u7528\u5f55\u97f3\u6743\u9650\u8bfb\u53d6\u8bed\u97f3\u6570\u636e",
                    v -> requestRecordAudio(context)).show();
            return false;
        }
        return true;
    }
}
