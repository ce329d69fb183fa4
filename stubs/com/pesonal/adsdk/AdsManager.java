/*
 * Stand-in for the ad SDK's splash and exit ad manager (the ad service can't be had here). No ad
 * is ever shown: an interstitial show carries on at once through onShow, a native ad or a load
 * reports onAdError. The promoted-app lists are the ones held here: empty unless a test fills
 * SPLASH_APPS or EXIT_APPS itself.
 */
package com.pesonal.adsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {

    public static final String INTERSTITIAL_PLACEMENT = "interstitial";
    public static final String NATIVE_PLACEMENT = "native";

    public static final List<AppItem> SPLASH_APPS = new ArrayList<>();
    public static final List<AppItem> EXIT_APPS = new ArrayList<>();

    private final Context context;

    private AdsManager(Context context) {
        this.context = context;
    }

    public static AdsManager getInstance(Context context) {
        return new AdsManager(context);
    }

    public void showInterstitialAd(Context context, InterstitialShowListener listener) {
        listener.onShow();
    }

    public void loadInterstitialAd(Context context, InterstitialLoadListener listener, String placement) {
        listener.onAdError();
    }

    public void showNativeAd(FrameLayout container, NativeAdListener listener, String placement) {
        listener.onAdError();
    }

    public ArrayList<AppItem> getSplashAppList() {
        return withInstallState(SPLASH_APPS);
    }

    public ArrayList<AppItem> getExitAppList() {
        return withInstallState(EXIT_APPS);
    }

    private ArrayList<AppItem> withInstallState(List<AppItem> apps) {
        PackageManager pm = context.getPackageManager();
        for (AppItem app : apps) {
            try {
                pm.getPackageInfo(app.getPackageName(), 0);
                app.installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                app.installed = false;
            }
        }
        return new ArrayList<>(apps);
    }

    public interface InterstitialShowListener {
        void onShow();
    }

    public interface InterstitialLoadListener {
        void onAdLoad();

        void onAdError();
    }

    public interface NativeAdListener {
        void onAdShow();

        void onAdError();
    }
}
