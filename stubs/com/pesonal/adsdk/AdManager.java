/*
 * Stand-in for the ad SDK's in-app ad manager (the ad service can't be had here). No ad is ever
 * shown: a show carries on at once through onShow, a native ad or a load reports onAdError.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdManager {

    public static final String NATIVE_AD_TYPE = "native";
    public static final String LOAD_AD_TYPE = "interstitial";

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance(Activity activity) {
        return INSTANCE;
    }

    public void showAd(Activity activity, AdCallback callback) {
        callback.onShow();
    }

    public void showInterstitialAd(Activity activity, OnShowListener listener) {
        listener.onShow();
    }

    public void showNativeAd(FrameLayout container, NativeAdListener listener, String type) {
        listener.onAdError();
    }

    public void loadAd(Activity activity, AdLoadListener listener, String type) {
        listener.onAdError();
    }

    public interface AdCallback {
        void onShow();
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface NativeAdListener {
        void onAdShow();

        void onAdError();
    }

    public interface AdLoadListener {
        void onAdLoad();

        void onAdError();
    }
}
