/*
 * Runs the first splash screen. On Android M and later it asks for storage, camera and microphone
 * permissions, and it closes if any of them is denied. It shows a native ad and a three-column
 * grid of promoted apps from AdsManager's splash list. These load in setNetworkdetail, which the
 * connectivity receiver or the refresh button calls. Each resume preloads an interstitial. The
 * get-start button shows that ad and moves to the second splash from the ad's onShow callback.
 */
package com.dordero.freevideocallandchat.fakevideocall.SplashExit.activities;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.AlarmManagerManager;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.R;
import com.dordero.freevideocallandchat.fakevideocall.SplashExit.Receiver.S_NetworkChangeReceiver;
import com.dordero.freevideocallandchat.fakevideocall.SplashExit.adapter.AppListAdapter;
import com.pesonal.adsdk.AdsManager;
import com.pesonal.adsdk.AppItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class S_FirstSplashActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout noInternetLayout;
    private RecyclerView appListView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced on each setNetworkdetail call by the latest splash list.
     */
    private ArrayList<AppItem> appItems;
    private AppListAdapter appAdapter;
    private S_NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_first_splash);


        Animation animationRightToLeft = AnimationUtils.loadAnimation(this, R.anim.s_slide_right_to_left);
        findViewById(R.id.iv_getstart).startAnimation(animationRightToLeft);

        // Runtime permission requests exist only from Android M, so older versions skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestAppPermissions();
        }

        noInternetLayout = findViewById(R.id.no_internet);

        appListView = findViewById(R.id.rvApplist);
        appListView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        appListView.setLayoutManager(layoutManager);

        AlarmManagerManager.getInstance().init(S_FirstSplashActivity.this);

    }

    /**
     * Adds the permission to permissionsList when it is not granted and returns
     * shouldShowRequestPermissionRationale for it. A granted permission, or a version before M,
     * returns true and adds nothing.
     */
    private boolean checkPermission(List<String> permissionsList, String permissionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permissionName) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permissionName);
                return shouldShowRequestPermissionRationale(permissionName);
            }
        }
        return true;
    }

    private void requestAppPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final List<String> permissionsNeeded = new ArrayList<>();
            final List<String> permissionsList = new ArrayList<>();

            if (!checkPermission(permissionsList, READ_EXTERNAL_STORAGE)) {
                permissionsNeeded.add("Read Storage");
            }
            if (!checkPermission(permissionsList, WRITE_EXTERNAL_STORAGE)) {
                permissionsNeeded.add("Write Storage");
            }
            if (!checkPermission(permissionsList, CAMERA)) {
                permissionsNeeded.add("Camera");
            }
            if (!checkPermission(permissionsList, RECORD_AUDIO)) {
                permissionsNeeded.add("Record Audio");
            }

            // Asks only when something is missing. Request code 111 is the one
            // onRequestPermissionsResult handles.
            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 111);
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 111:
                // Every permission starts as GRANTED, so ones left out of the request because they
                // were already granted pass the check. Example: only CAMERA was requested and is
                // denied, so CAMERA maps to PERMISSION_DENIED and the screen finishes. Empty
                // result arrays, as when the request is interrupted, leave all four granted.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);

                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                // A single denied permission out of the four is enough to show the toast and close
                // the screen.
                if (perms.get(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(CAMERA) != PackageManager.PERMISSION_GRANTED
                        || perms.get(RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage & Microphone Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        finish();
                    }

                }
                break;
            default:
                // Other request codes are left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * An empty list hides the grid and shows the no-internet layout.
     */
    private void showAppList(ArrayList<AppItem> items) {
        if (items.size() > 0) {
            appListView.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            appAdapter = new AppListAdapter(this, R.layout.s_applist_item_1, items, -1, -2);
            appListView.setAdapter(appAdapter);
            appListView.setItemAnimator(new DefaultItemAnimator());
        } else {
            appListView.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty so back does not leave the splash; the get-start button is the way forward.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.iv_getstart:

                // The move to the second splash happens only inside onShow, so it depends on
                // AdsManager calling that callback. finish() keeps this screen out of the back
                // stack.
                AdsManager.getInstance(S_FirstSplashActivity.this).showInterstitialAd(S_FirstSplashActivity.this, new AdsManager.InterstitialShowListener() {
                    @Override
                    public void onShow() {
                        Intent i = new Intent(S_FirstSplashActivity.this, S_SecondSplashActivity.class);
                        startActivity(i);
                        finish();
                    }
                });

                break;

            case R.id.iv_refresh:
                if (NetworkUtils.isOnline(S_FirstSplashActivity.this)) {
                    setNetworkdetail();
                } else {
                    Toast toast = Toast.makeText(S_FirstSplashActivity.this, "No Internet Connection Found", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers it at once, and the
        // ad and app list load on every resume.
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Preloads the interstitial for the get-start tap. Both callbacks are empty, so load
        // success or failure changes nothing here.
        AdsManager.getInstance(S_FirstSplashActivity.this).loadInterstitialAd(S_FirstSplashActivity.this, new AdsManager.InterstitialLoadListener() {
            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdError() {

            }
        }, AdsManager.INTERSTITIAL_PLACEMENT);

    }

    public void setNetworkdetail() {

        // The fl_ad frame is shown only once the native ad displays, and it is hidden on an ad
        // error.
        AdsManager.getInstance(this).showNativeAd(findViewById(R.id.native_ad_container), new AdsManager.NativeAdListener() {
            @Override
            public void onAdShow() {
                findViewById(R.id.fl_ad).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdError() {
                findViewById(R.id.fl_ad).setVisibility(View.GONE);
            }
        }, AdsManager.NATIVE_PLACEMENT);

        // Reads the splash list from AdsManager; an empty one shows the no-internet layout.
        appItems = AdsManager.getInstance(this).getSplashAppList();
        showAppList(appItems);

    }

}
