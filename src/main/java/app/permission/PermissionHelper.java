/*
 * Starts a PermissionRequestBuilder bound to a fragment or an activity, and can also check one
 * permission directly without making a request.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;

public class PermissionHelper {
    public static PermissionRequestBuilder forFragment(Fragment fragment) {
        return new PermissionRequestBuilder(fragment);
    }

    public static PermissionRequestBuilder forActivity(FragmentActivity activity) {
        return new PermissionRequestBuilder(activity);
    }

    public static boolean isGranted(Context context,String permission){
        // Returns true only when ContextCompat reports PERMISSION_GRANTED; nothing is shown to the
        // user.
        return ContextCompat.checkSelfPermission(context,permission)== PackageManager.PERMISSION_GRANTED;
    }
}
