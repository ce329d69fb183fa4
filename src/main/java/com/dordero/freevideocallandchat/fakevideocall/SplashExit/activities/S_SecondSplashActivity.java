package com.dordero.freevideocallandchat.fakevideocall.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dordero.freevideocallandchat.fakevideocall.AppContent.activity.MainActivity;
import com.dordero.freevideocallandchat.fakevideocall.R;
import com.dordero.freevideocallandchat.fakevideocall.SplashExit.Receiver.S_NetworkChangeReceiver;
import com.pesonal.adsdk.AdsManager;

/**
 * Second splash screen. It shows a native ad and moves to MainActivity through an interstitial.
 */
public class S_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener {

    private S_NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_second_splash);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_start) {
            AdsManager.getInstance(this).showInterstitialAd(this, new AdsManager.InterstitialShowListener() {
                @Override
                public void onShow() {
                    startActivity(new Intent(S_SecondSplashActivity.this, MainActivity.class));
                    finish();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new S_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        AdsManager.getInstance(this).loadInterstitialAd(this, new AdsManager.InterstitialLoadListener() {
            @Override
            public void onAdLoad() {
            }

            @Override
            public void onAdError() {
            }
        }, AdsManager.INTERSTITIAL_PLACEMENT);
    }

    public void setNetworkdetail() {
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
    }
}
