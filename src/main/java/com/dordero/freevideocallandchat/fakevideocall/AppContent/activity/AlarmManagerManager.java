/*
 * Schedules one delayed fake call. setAlarm posts a runnable on a Handler, to run after the Fake's
 * time in seconds. When it fires, an ad is shown, and the call screen starts with the Fake and the
 * video flag once the ad reports it is shown. A single shared instance keeps the context, the
 * pending runnable and its arguments, so init must hand it an Activity before any alarm fires.
 * Each setAlarm replaces any call still pending.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.pesonal.adsdk.AdManager;

public class AlarmManagerManager {

    public static final long mInterval = 1;
    private static AlarmManagerManager mInstance = new AlarmManagerManager();
    private AlarmManager am;

    public Context mContext;

    public boolean isCallVideo;
    public Fake mFake;

    private Handler mHandler;
    /**
     * Reads mFake and isCallVideo when it runs, so it uses the values from the latest setAlarm.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(mContext, CallActivity.class);
            intent.putExtra("Fake", mFake);
            intent.putExtra(CallActivity.KEY_CALL, isCallVideo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // the call screen opens once the ad callback fires
            AdManager.getInstance((Activity) mContext).showAd((Activity) mContext, new AdManager.AdCallback() {
                @Override
                public void onShow() {
                    mContext.startActivity(intent);
                }
            });
        }
    };

    public static AlarmManagerManager getInstance() {
        return mInstance;
    }

    /**
     * Removes the pending call, if any; CallActivity calls this whether or not it manages to show
     * a call.
     */
    public void cancelAlarm(Context context) {
        if (this.mHandler != null) {
            this.mHandler.removeCallbacks(this.mRunnable);
            mHandler = null;
        }
    }

    public void init(Context context) {
        this.mContext = context;
        this.am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void setAlarm(Context context, boolean isCallVideo, Fake fake) {
        cancelAlarm(context);
        this.mFake = fake;
        this.isCallVideo = isCallVideo;
        // A Handler created here runs the call on the looper of the thread that calls setAlarm.
        // The delay converts getTime() seconds to milliseconds, e.g. 5 becomes 5000.
        mHandler = new Handler();
        mHandler.postDelayed(mRunnable, mFake.getTime() * 1000);
    }
}
