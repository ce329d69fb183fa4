package com.dordero.freevideocallandchat.fakevideocall.SplashExit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.onesignal.OSNotificationOpenResult;
import com.orm.SugarContext;
import com.onesignal.OneSignal;
import com.pesonal.adsdk.AdsApplication;

import org.json.JSONObject;

public class S_MyApplication extends AdsApplication {

    private Intent targetIntent;

    @Override
    public void onCreate() {
        // Runs the base class's startup before push setup is configured.
        super.onCreate();
        SugarContext.init(this);

        OneSignal.Builder builder = OneSignal.startInit(this);

        builder.setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenResult result) {
                try {

                    // If additionalData is null, String.valueOf gives "null", which is not a JSON
                    // object. JSONObject then throws, and the outer catch drops the tap silently.
                    JSONObject jobj = new JSONObject(String.valueOf(result.notification.payload.additionalData));

                    // getString throws when "external_link" is absent, so nothing opens. The
                    // launch-intent branch is reached only for an empty value.
                    String stringExtra = jobj.getString("external_link");

                    if (stringExtra != null && !stringExtra.equals("")) {

                        Uri parse = Uri.parse(stringExtra);

                        targetIntent = new Intent(Intent.ACTION_VIEW, parse);

                        // NEW_TASK is required because this starts an activity from the
                        // Application context rather than from an Activity.
                        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    } else {

                        targetIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());

                    }

                    try {
                        startActivity(targetIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(S_MyApplication.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                }
            }
        });
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }
}
