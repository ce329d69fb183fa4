/*
 * Opens the fake call screen scheduled by AlarmManagerManager. It reads the Fake and the video
 * flag from the launching intent, then adds the voice or video fragment for the Fake's call type
 * into the container. A style is added only while a network connection is reported; otherwise the
 * switch falls through toward the default branch, which cancels the pending alarm and closes. When
 * a fragment is added, the pending alarm is cancelled as well.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.BaseActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.CallAndroidFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.CallLineFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.CallMessengerFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.CallWechatFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.CallWhatsAppFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.videocall.VideoCallAndroidFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.videocall.VideoCallLineFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.videocall.VideoCallMessengerFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.videocall.VideoCallWechatFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.fragment.videocall.VideoCallWhatsAppFragment;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.FragmentUtils;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.R;

public class CallActivity extends BaseActivity {
    /**
     * Intent key for the boolean that picks the video (true) or voice (false) fragments;
     * AlarmManagerManager writes it.
     */
    public static final String KEY_CALL = "KEY_CALL";

    public Fake mFake;
    public boolean mIsCallVideo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call;
    }

    /**
     * Back closes the call screen just as the default does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Precondition: the intent carries a serializable Fake under "Fake", as
        // AlarmManagerManager puts it. Its call type is read right away.
        this.mFake = (Fake) getIntent().getSerializableExtra("Fake");
        // A missing flag defaults to false, which selects the voice fragments.
        this.mIsCallVideo = getIntent().getBooleanExtra(KEY_CALL, false);
        // without a connection each case falls through to the next call style
        switch (this.mFake.getCallType()) {
            // Type 0 uses the Android fragments, 1 Messenger, 2 Line, 3 WeChat and 4 WhatsApp;
            // within each case, mIsCallVideo picks the video or voice variant.
            case 0:
                // Connectivity is checked again in every case. A connection that appears while
                // falling through therefore adds a later style, not the requested one.
                if (NetworkUtils.isConnected(this)) {
                    if (!this.mIsCallVideo) {
                        FragmentUtils.add(getSupportFragmentManager(), CallAndroidFragment.newInstance(), R.id.container);
                    } else {
                        FragmentUtils.add(getSupportFragmentManager(), VideoCallAndroidFragment.newInstance(), R.id.container);
                    }
                    // The break sits inside the connected branch, so a case leaves the switch only
                    // after adding a fragment.
                    break;
                }else {
                    // Each offline case shows this toast before falling through, so one launch can
                    // show it several times.
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            case 1:
                if (NetworkUtils.isConnected(this)) {
                    if (!this.mIsCallVideo) {
                        FragmentUtils.add(getSupportFragmentManager(), CallMessengerFragment.newInstance(), R.id.container);
                    } else {
                        FragmentUtils.add(getSupportFragmentManager(), VideoCallMessengerFragment.newInstance(), R.id.container);
                    }
                    break;
                }else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            case 2:
                if (NetworkUtils.isConnected(this)) {
                    if (!this.mIsCallVideo) {
                        FragmentUtils.add(getSupportFragmentManager(), CallLineFragment.newInstance(), R.id.container);
                    } else {
                        FragmentUtils.add(getSupportFragmentManager(), VideoCallLineFragment.newInstance(), R.id.container);
                    }
                    break;
                }else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            case 3:

                if (NetworkUtils.isConnected(this)) {
                    if (!this.mIsCallVideo) {
                        FragmentUtils.add(getSupportFragmentManager(), CallWechatFragment.newInstance(), R.id.container);
                    } else {
                        FragmentUtils.add(getSupportFragmentManager(), VideoCallWechatFragment.newInstance(), R.id.container);
                    }
                    break;
                }else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            case 4:
                if (NetworkUtils.isConnected(this)) {
                    if (!this.mIsCallVideo) {
                        FragmentUtils.add(getSupportFragmentManager(), CallWhatsAppFragment.newInstance(), R.id.container);
                    } else {
                        FragmentUtils.add(getSupportFragmentManager(), VideoCallWhatsAppFragment.newInstance(), R.id.container);
                    }
                    break;
                }else {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            // This is reached for call types outside 0–4, or whenever the device is offline. For
            // example, type 2 offline shows the toast for cases 2, 3 and 4 and then closes here
            // without adding any fragment.
            default:
                AlarmManagerManager.getInstance().cancelAlarm(this);
                // The return skips the shared cancel after the switch, since the alarm is already
                // cancelled just above.
                finish();
                return;
        }

        // Reached only after a fragment was added. Clearing the pending runnable keeps an earlier
        // scheduled call from launching a second screen.
        AlarmManagerManager.getInstance().cancelAlarm(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
