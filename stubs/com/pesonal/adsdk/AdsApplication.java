/*
 * Stand-in for the ad SDK's application class (the ad service can't be had here). It starts
 * nothing: the app's own Application subclass does its set-up after super.onCreate().
 */
package com.pesonal.adsdk;

import android.app.Application;

public class AdsApplication extends Application {
}
