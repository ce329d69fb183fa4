/*
 * Base for screens that take their layout from a subclass and can appear over the lock screen.
 * onCreate asks isFullScreen whether to request a title-less full-screen window. It then sets
 * flags that dismiss the keyguard, show the window while locked and turn the screen on, inflates
 * getLayoutId, and increments a counter kept through SharedPrefsUtils.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.base;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.SharedPrefsUtils;

public abstract class BaseActivity extends AppCompatActivity {

    public BaseActivity() {
    }

    /**
     * Subclasses return false to keep the title bar and status bar; the value is read once, in
     * onCreate.
     */
    public boolean isFullScreen() {
        return true;
    }

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            // requestWindowFeature must run before setContentView or the framework throws, which
            // is why the layout is set only after this block.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Passing the same bits as value and mask turns on these three flags and leaves every
        // other window flag as it was, including the full-screen one added above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(getLayoutId());
        // A stored counter, bumped on every creation of any subclass, including recreation after
        // rotation. For example, a stored 5 becomes 6.
        int count = SharedPrefsUtils.getIntegerPreference(this, SharedPrefsUtils.KEY_DISPLAY_AD, 0) + 1;
        SharedPrefsUtils.setIntegerPreference(this, SharedPrefsUtils.KEY_DISPLAY_AD, count);
    }
}
