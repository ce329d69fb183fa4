/*
 * Shows a fake caller's profile, lets the user pick a call style and a delay, and then schedules a
 * fake voice or video call or opens a chat. onCreate looks up the views and wires the style icons,
 * the delay seek bar and a native ad. onStart then calls loadData on the first start; it reads the
 * Fake from the intent or uses a built-in one, fills the screen, attaches the call, chat and radio
 * listeners, and asks for camera and storage permissions. The radio buttons and the style icons
 * both write a call type into the shared mFake, and the seek bar writes seekProgress, which
 * showCall copies into mFake before handing it to AlarmManagerManager. onResume requests an ad on
 * every visit and, when click is set, may hide the unlock layout if a given package is installed.
 */
package com.dordero.freevideocallandchat.fakevideocall.AppContent.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.base.BaseActivity;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.model.Fake;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.NetworkUtils;
import com.dordero.freevideocallandchat.fakevideocall.AppContent.utils.ScreenHelper;
import com.dordero.freevideocallandchat.fakevideocall.R;
import com.pesonal.adsdk.AdManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.tankery.lib.circularseekbar.CircularSeekBar;

@SuppressLint("WrongConstant")
public class DetailsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Intent extra key that loadData reads for the Serializable Fake to show.
     */
    public static final String KEY_FAKE = "Fake";
    /**
     * Profile shared by every listener; it stays null until loadData's onPreExecute, and onStart
     * uses that null to decide whether to load.
     */
    private Fake mFake;
    CircularSeekBar seekbar;
    TextView timetext;
    CircleImageView mImage;
    ImageView mPhone;
    ImageView mVideoCall;
    ImageView chat;
    ImageView call;
    ImageView messenger;
    ImageView line;
    ImageView wechat;
    ImageView wp;
    List<String> allNames;
    TextView mName;
    TextView mDelayTime;
    RadioButton radioAndroid;
    RadioButton radioMessenger;
    RadioButton radioWhatsApp;
    RadioButton radioWechat;
    RadioButton radioLine;
    /**
     * Last seek bar value truncated to an int, or 0 if the bar has not reported a change yet;
     * showCall copies it into mFake.
     */
    int seekProgress;
    /**
     * Read and then cleared in onResume; only when it is true does onResume look for an installed
     * package before hiding mLayoutUnlock.
     */
    boolean click = false;
    LinearLayout mLayoutUnlock;


    /**
     * Treats a successful getPackageInfo lookup as installed; NameNotFoundException is the only
     * outcome that gives false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void loadData() {
        // The background step does nothing, so the task only splits the work: onPreExecute runs at
        // once on the calling thread, and onPostExecute is posted back to the main thread after
        // the empty background step.
        new AsyncTask<Void, Void, Void>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // This assignment runs on the main thread within execute, so every listener,
                // including the style icons wired in onCreate, sees a non-null mFake.
                mFake = (Fake) getIntent().getSerializableExtra(KEY_FAKE);
                if (mFake == null) {
                    mFake = new Fake("Jisoo BlackPink",
                            "file:///android_asset/image/Jisoo.png",
                            "http://media.example/assets/images/QFakeVideoCall/yoona.mp4",
                            0,
                            2, "212681721", "http://media.example/assets/images/QFakeVideoCall/yoona.mp3");
                }
            }

            @Override
            public Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // showView runs before the radio listeners are attached, so its setChecked(true)
                // does not reach onCheckedChanged.
                showView();

                // Both call buttons need a network connection; without one they only show a toast
                // and nothing is scheduled.
                mPhone.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(DetailsActivity.this)) {
                            showCall(false);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                mVideoCall.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(DetailsActivity.this)) {
                            showCall(true);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                chat.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // The chat screen starts only from the interstitial's onShow callback, and
                        // it receives the profile image and name as the USERIMG and USERNAME
                        // extras.
                        AdManager.getInstance(DetailsActivity.this).showInterstitialAd(DetailsActivity.this, new AdManager.OnShowListener() {
                            @Override
                            public void onShow() {
                                Intent i = new Intent(DetailsActivity.this, ChatActivity.class);
                                i.putExtra("USERIMG", mFake.getUrlImage());
                                i.putExtra("USERNAME", mFake.getName());
                                startActivityForResult(i, 1000);
                            }
                        });

                    }
                });

                // These listeners are attached after showView, and each uncheck inside
                // onCheckedChanged calls back with isChecked false, which that method ignores.
                radioAndroid.setOnCheckedChangeListener(DetailsActivity.this);
                radioMessenger.setOnCheckedChangeListener(DetailsActivity.this);
                radioLine.setOnCheckedChangeListener(DetailsActivity.this);
                radioWechat.setOnCheckedChangeListener(DetailsActivity.this);
                radioWhatsApp.setOnCheckedChangeListener(DetailsActivity.this);
                // If either permission is missing, both are requested together under code 1, and
                // onRequestPermissionsResult follows up on that code.
                if (ContextCompat.checkSelfPermission(DetailsActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(DetailsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(DetailsActivity.this, new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            1);
                }
            }
        }
                .execute();
    }

    private void showCall(boolean isVideo) {
        // The delay is read at click time, so the latest bar value wins; with the bar at 30,
        // setTime(30) runs, and then setAlarm gets isVideo, which is true from the video button
        // and false from the phone button.
        mFake.setTime(seekProgress);
        AlarmManagerManager.getInstance().setAlarm(DetailsActivity.this, isVideo, mFake);
    }

    private void showView() {
        // Glide loads either the asset path or a URL from the profile into the circular view.
        Glide.with(this).load(mFake.getUrlImage()).into(mImage);
        // Name parts are joined with a space, so "Jisoo BlackPink" is shown as it was entered.
        String[] nParts = mFake.getName().split(" ");
        StringBuilder end = new StringBuilder();
        for (int p = 0; p < nParts.length; p++) end.append(p > 0 ? " " : "").append(nParts[p]);
        mName.setText(end);
        // Android is the style checked at first, but this check does not reach onCheckedChanged,
        // so mFake's call type stays as loaded and is not set to 0 here.
        radioAndroid.setChecked(true);
    }

    /**
     * Returns the details layout, whose ids are the ones the lookups in onCreate use.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button that becomes checked acts: it unchecks the other four and stores its
        // code, with radioAndroid 0, radioMessage 1, radioLine 2, radioWechat 3 and radioSetting
        // 4.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.radioAndroid:
                    radioLine.setChecked(false);
                    radioMessenger.setChecked(false);
                    radioWechat.setChecked(false);
                    radioWhatsApp.setChecked(false);
                    mFake.setCallType(0);
                    break;
                case R.id.radioLine:
                    radioAndroid.setChecked(false);
                    radioMessenger.setChecked(false);
                    radioWechat.setChecked(false);
                    radioWhatsApp.setChecked(false);
                    mFake.setCallType(2);
                    break;
                case R.id.radioMessage:
                    radioLine.setChecked(false);
                    radioAndroid.setChecked(false);
                    radioWechat.setChecked(false);
                    radioWhatsApp.setChecked(false);
                    mFake.setCallType(1);
                    break;
                // Here radioWhatsApp is the same button and is already checked, so
                // setChecked(true) changes nothing and triggers no second callback.
                case R.id.radioSetting:
                    radioLine.setChecked(false);
                    radioAndroid.setChecked(false);
                    radioWechat.setChecked(false);
                    radioMessenger.setChecked(false);
                    radioWhatsApp.setChecked(true);
                    mFake.setCallType(4);
                    break;
                case R.id.radioWechat:
                    radioAndroid.setChecked(false);
                    radioLine.setChecked(false);
                    radioMessenger.setChecked(false);
                    radioWhatsApp.setChecked(false);
                    mFake.setCallType(3);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listeners wired below read mFake only when clicked, and by then onStart has filled
        // it through loadData.
        super.onCreate(savedInstanceState);
        mDelayTime = findViewById(R.id.delayTime);
        mImage = findViewById(R.id.image);
        mPhone = findViewById(R.id.phone);
        chat = findViewById(R.id.chat);
        mVideoCall = findViewById(R.id.videoCall);
        // The ad frame fl_ad is shown when the native ad appears and is removed from the layout
        // when loading fails.
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
                    @Override
                    public void onAdShow() {
                        findViewById(R.id.fl_ad).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdError() {
                        findViewById(R.id.fl_ad).setVisibility(View.GONE);
                    }
                }, AdManager.NATIVE_AD_TYPE
        );
        call = findViewById(R.id.call);
        messenger = findViewById(R.id.messenger);
        line = findViewById(R.id.line);
        wechat = findViewById(R.id.wechat);
        wp = findViewById(R.id.wp);

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.setAlpha(255);
                messenger.setAlpha(100);
                line.setAlpha(100);
                wechat.setAlpha(100);
                wp.setAlpha(100);
                mFake.setCallType(0);
            }
        });
        messenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.setAlpha(100);
                messenger.setAlpha(255);
                line.setAlpha(100);
                wechat.setAlpha(100);
                wp.setAlpha(100);
                mFake.setCallType(1);
            }
        });
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.setAlpha(100);
                messenger.setAlpha(100);
                line.setAlpha(255);
                wechat.setAlpha(100);
                wp.setAlpha(100);
                mFake.setCallType(2);
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.setAlpha(100);
                messenger.setAlpha(100);
                line.setAlpha(100);
                wechat.setAlpha(255);
                wp.setAlpha(100);
                mFake.setCallType(3);
            }
        });
        wp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.setAlpha(100);
                messenger.setAlpha(100);
                line.setAlpha(100);
                wechat.setAlpha(100);
                wp.setAlpha(255);
                mFake.setCallType(4);
            }
        });
        mName = findViewById(R.id.name);
        radioAndroid = findViewById(R.id.radioAndroid);
        // radioMessenger and radioWhatsApp are bound to the radioMessage and radioSetting ids,
        // which is why onCheckedChanged matches on those ids.
        radioMessenger = findViewById(R.id.radioMessage);
        radioLine = findViewById(R.id.radioLine);
        radioWechat = findViewById(R.id.radioWechat);
        radioWhatsApp = findViewById(R.id.radioSetting);
        ScreenHelper.setUp(this);
        mImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        timetext = findViewById(R.id.timetext);
        seekbar = findViewById(R.id.seekbar);
        // The seek bar value is the call delay used by showCall
        seekbar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                // The float progress is truncated, so 12.7 becomes 12, and the delay label then
                // shows it with a leading space as " 12".
                seekProgress = (int) progress;
                mDelayTime.setText(" " + seekProgress);
            }

            public void onStopTrackingTouch(CircularSeekBar seekBar) {
            }

            public void onStartTrackingTouch(CircularSeekBar seekBar) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For code 1, each permission still denied is requested once more on its own under code
        // 2, which is not handled here, so a second denial is not asked again.
        switch (requestCode) {
            case 1:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA}, 2);
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            2);
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With radioSetting checked one package is looked up, and with radioWechat another; if the
        // package is found the unlock layout is hidden, and otherwise nothing changes. Any other
        // choice skips the lookup.
        if (click) {
            if (radioWhatsApp.isChecked()) {
                PackageManager pm = getPackageManager();
                boolean app_installed = isPackageInstalled("com.flash.colorcall.colorphone", pm);
                if (app_installed) {
                    mLayoutUnlock.setVisibility(View.GONE);
                }
            } else if (radioWechat.isChecked()) {
                PackageManager pm = getPackageManager();
                boolean app_installed = isPackageInstalled("com.thirtyday.challenge.fitness", pm);
                if (app_installed) {
                    mLayoutUnlock.setVisibility(View.GONE);
                }
            }
        }
        // Cleared on every resume, so the package lookup runs at most once each time click is set.
        click = false;

        // A fresh ad load is requested on every resume; both callbacks are empty, so the result
        // never changes this screen.
        AdManager.getInstance(this).loadAd(this, new AdManager.AdLoadListener() {
            @Override
            public void onAdLoad() {

            }

            @Override
            public void onAdError() {

            }
        }, AdManager.LOAD_AD_TYPE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // loadData runs on the first start only, so a return to this screen keeps mFake and the
        // chosen call style.
        if (mFake == null) loadData();
    }
}
