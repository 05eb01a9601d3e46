/*
 * Returns the version name from the package manager's info for this app's own package, or "" if
 * that package is not found.
 */
package com.ralvotro.tsx.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/** The installed app's own version. */
public class AppInfoUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
