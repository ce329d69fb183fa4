package com.dordero.freevideocallandchat.fakevideocall.AppContent.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package look-ups for the promoted apps.
 */
public final class AppShareUtils {

    private AppShareUtils() {
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
