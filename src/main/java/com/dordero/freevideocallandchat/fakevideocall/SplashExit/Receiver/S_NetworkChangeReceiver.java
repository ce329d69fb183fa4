/*
 * Passes connectivity broadcasts on to whichever splash or exit screen created it. onReceive
 * ignores its own Context argument and checks the stored one against the three activity types. It
 * then calls that activity's setNetworkdetail so the activity reloads its app list. The activities
 * register a fresh instance in onResume and unregister it in onPause.
 */
package com.dordero.freevideocallandchat.fakevideocall.SplashExit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dordero.freevideocallandchat.fakevideocall.SplashExit.activities.S_ExitActivity;
import com.dordero.freevideocallandchat.fakevideocall.SplashExit.activities.S_FirstSplashActivity;
import com.dordero.freevideocallandchat.fakevideocall.SplashExit.activities.S_SecondSplashActivity;

public class S_NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Set only by the one-argument constructor. With the no-argument constructor it stays null, no
     * instanceof test matches, and onReceive does nothing.
     */
    Context context;

    public S_NetworkChangeReceiver() {

    }


    public S_NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {


        if (this.context instanceof S_FirstSplashActivity) {

            S_FirstSplashActivity splashActivity = (S_FirstSplashActivity) this.context;
            splashActivity.setNetworkdetail();

        } else if (this.context instanceof S_SecondSplashActivity) {

            S_SecondSplashActivity splashActivity = (S_SecondSplashActivity) this.context;
            splashActivity.setNetworkdetail();

        } else if (this.context instanceof S_ExitActivity) {

            S_ExitActivity exitActivity = (S_ExitActivity) this.context;
            exitActivity.setNetworkdetail();

        }

    }
}
