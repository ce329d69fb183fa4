package com.dordero.freevideocallandchat.fakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.DetailsActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.MainActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.SplashExit.activities.S_SecondSplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Starts the app from its launcher entry, as Android's launcher does, and follows it from screen
 * to screen.
 */
public final class Launcher {

    private Launcher() {
    }

    public static Activity start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo entry = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        // Stands for the device's decoder: every sound and video the app opens lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The system keeps the connectivity state as a sticky broadcast, handed to each receiver
        // that registers for it.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        launch.setClassName(app, entry.activityInfo.name);
        return open(Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), launch)).get();
    }

    /**
     * Start, get started, start: the contacts screen.
     */
    public static ActivityController<MainActivity> toMain() throws ClassNotFoundException {
        start().findViewById(R.id.iv_getstart).performClick();
        next(S_SecondSplashActivity.class).get().findViewById(R.id.iv_start).performClick();
        return next(MainActivity.class);
    }

    /**
     * A saved contact, reached from the start through the contact list.
     */
    public static DetailsActivity toDetails() throws Exception {
        new Fake("Jisoo Kim", "file:///android_asset/image/Jisoo.png", "/sdcard/Clip.mp4", 2, 0, "0123456789", null).save();
        RecyclerView list = toMain().get().findViewById(R.id.recyclerView);
        idle();
        list.getChildAt(0).performClick();
        DetailsActivity details = next(DetailsActivity.class).get();
        TextView name = details.findViewById(R.id.name);
        waitFor(() -> name.getText().length() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return details;
    }

    /**
     * Opens the screen that the app asked for last, which must be the one expected.
     */
    public static <T extends Activity> ActivityController<T> next(Class<T> expected) {
        Intent intent = nextIntent();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(Robolectric.buildActivity(expected, intent));
    }

    public static <T extends Activity> ActivityController<T> open(ActivityController<T> screen) {
        screen.setup();
        idle();
        return screen;
    }

    /**
     * Shows the screen's window, as the window manager does on a device (Robolectric leaves it
     * hidden, so that views that run only while shown, such as a Chronometer, stay still).
     */
    public static void show(Activity screen) {
        ReflectionHelpers.callInstanceMethod(screen.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle();
    }

    public static Intent nextIntent() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Lets background work (a save, a load) finish and its results reach the screen.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
