package com.dordero.freevideocallandchat.fakevideocall.AppContent.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Screen set-up for the portrait-only screens.
 */
public final class ScreenHelper {

    private ScreenHelper() {
    }

    public static void setUp(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
