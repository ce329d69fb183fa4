/*
 * Checks the splash and exit screens: what each shows with an empty or filled app list, the
 * permission request and its denial, the offline refresh and the choices in the exit dialog. The
 * static AdsManager lists SPLASH_APPS and EXIT_APPS decide what the screens show, so each test
 * starts with both emptied and adds only the apps it needs before launching. The exit tests reach
 * S_ExitActivity by pressing back on the main screen, open its dialog through exitDialogButton and
 * read the intent that each dialog button starts.
 */
package com.dordero.freevideocallandchat.fakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.MainActivity;
import com.dordero.freevideocallandchat.fakevideocall.SplashExit.activities.S_ExitActivity;
import com.dordero.freevideocallandchat.fakevideocall.SplashExit.activities.S_FirstSplashActivity;
import com.dordero.freevideocallandchat.fakevideocall.SplashExit.activities.S_ThankyouActivity;
import com.pesonal.adsdk.AdsManager;
import com.pesonal.adsdk.AppItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {

    /**
     * Icon for every AppItem, an asset inside the app that Launcher also uses for its saved
     * contact.
     */
    private static final String ICON = "file:///android_asset/image/Jisoo.png";

    /**
     * The lists are static, so items that one test adds would otherwise remain for the next.
     */
    @Before
    public void emptyAppLists() {
        AdsManager.SPLASH_APPS.clear();
        AdsManager.EXIT_APPS.clear();
    }

    @Test
    public void startShowsTheFirstSplash() throws Exception {
        Activity splash = Launcher.start();

        assertTrue(splash instanceof S_FirstSplashActivity);
        // With no apps listed, the ad frame and the grid stay hidden and the no-internet view
        // shows.
        assertEquals(View.GONE, splash.findViewById(R.id.fl_ad).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.no_internet).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.rvApplist).getVisibility());
        // Launching must request a set of permissions that includes RECORD_AUDIO.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void getStartedReachesTheMainScreen() throws Exception {
        MainActivity main = Launcher.toMain().get();

        assertTrue(main.findViewById(R.id.recyclerView) instanceof RecyclerView);
    }

    @Test
    public void permissionDenialShowsTheToastAndCloses() throws Exception {
        Activity splash = Launcher.start();

        // The result comes with request code 111, and a single denied permission must bring the
        // toast and finish the screen.
        splash.onRequestPermissionsResult(111, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage & Microphone Permissions."));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void filledAppListShowsTheGridAndOpensTheStorePage() throws Exception {
        // AppItem arguments in order: title, package, icon and rating.
        AdsManager.SPLASH_APPS.add(new AppItem("Notes", "com.example.notes", ICON, "4.5"));
        Activity splash = Launcher.start();

        RecyclerView grid = splash.findViewById(R.id.rvApplist);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.no_internet).getVisibility());
        // The first cell must already be laid out once the screen is set up.
        View cell = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("Notes", ((TextView) cell.findViewById(R.id.tv_title)).getText().toString());

        cell.performClick();
        Intent store = Launcher.nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Tapping a cell opens the store page built from the item's package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.notes", store.getDataString());
    }

    @Test
    public void refreshOfflineShowsTheToast() throws Exception {
        Activity splash = Launcher.start();
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // With no active network, the refresh must report that it is offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        splash.findViewById(R.id.iv_refresh).performClick();

        assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogCancelReachesTheThankYouScreenWhichFinishes() throws Exception {
        Launcher.toMain().get().onBackPressed();
        S_ExitActivity exit = Launcher.next(S_ExitActivity.class).get();
        // With an empty list, the exit screen also shows its no-internet view.
        assertEquals(View.VISIBLE, exit.findViewById(R.id.no_internet).getVisibility());

        exit.findViewById(R.id.btn_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no app to feature, the dialog hides its ad block.
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_ad).getVisibility());
        dialog.findViewById(R.id.cancel_rate).performClick();

        Intent intent = Launcher.nextIntent();
        // The thank-you screen must start in a fresh task, and the exit screen must finish.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertTrue(exit.isFinishing());
        assertEquals(S_ThankyouActivity.class.getName(), intent.getComponent().getClassName());
        S_ThankyouActivity thanks = Launcher.open(Robolectric.buildActivity(S_ThankyouActivity.class, intent)).get();
        assertTrue(!thanks.isFinishing());
        // Two seconds of main-looper time pass, after which the thank-you screen must have
        // finished by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void exitDialogFeaturesTheFirstAppNotInstalled() throws Exception {
        // Registers a package as installed, so the exit dialog can tell it apart from the apps
        // that are not.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        AdsManager.EXIT_APPS.add(new AppItem("Installed", "com.example.installed", ICON, "4.0"));
        Launcher.toMain().get().onBackPressed();
        S_ExitActivity exit = Launcher.next(S_ExitActivity.class).get();

        // The only listed app is installed, so the button reads "Open Now", and done_rate then
        // opens this app's own market page.
        assertEquals("Open Now", exitDialogButton(exit).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.done_rate).performClick();
        assertEquals("market://details?id=" + exit.getPackageName(), Launcher.nextIntent().getDataString());

        AdsManager.EXIT_APPS.add(new AppItem("Site,https://example.org/site", "com.example.site", ICON, "4.1"));
        AdsManager.EXIT_APPS.add(new AppItem("Store", "com.example.store", ICON, "4.2"));
        // setNetworkdetail rebuilds the dialog from the list, now installed, site and store, and
        // the installed app is passed over.
        exit.setNetworkdetail();
        TextView button = exitDialogButton(exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title and rating come from the featured item.
        assertEquals("Site,https://example.org/site", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("4.1", ((TextView) dialog.findViewById(R.id.ratenumber)).getText().toString());
        assertEquals("Visit Now", button.getText().toString());
        button.performClick();
        // A title with a comma carries a web address after it, so the button reads "Visit Now" and
        // opens that address.
        assertEquals("https://example.org/site", Launcher.nextIntent().getDataString());

        // With the site removed, the store item is the first app not installed, and it gets
        // "Install Now" and its store page.
        AdsManager.EXIT_APPS.remove(1);
        exit.setNetworkdetail();
        button = exitDialogButton(exit);
        assertEquals("Install Now", button.getText().toString());
        button.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.store", Launcher.nextIntent().getDataString());

        // With only the installed app left, the dialog features it again with "Open Now".
        AdsManager.EXIT_APPS.remove(1);
        exit.setNetworkdetail();
        assertEquals("Open Now", exitDialogButton(exit).getText().toString());
        assertEquals("Installed", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Opens the exit dialog and returns its main button, reading whichever dialog was shown last.
     */
    private static TextView exitDialogButton(S_ExitActivity exit) {
        exit.findViewById(R.id.btn_exit).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.btn_install);
    }
}
