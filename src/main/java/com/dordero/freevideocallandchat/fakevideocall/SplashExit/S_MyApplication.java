/*
 * Sets up the Sugar ORM and OneSignal push when the process starts, and decides where a tapped
 * notification leads. A non-empty external_link in the notification's extra data opens as a view
 * intent in a new task; anything else relaunches this app through its launch intent. The open
 * handler and display options are set on the builder before init() is called.
 */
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

    /**
     * Written by the notification handler on each tap and started right after. Nothing else in
     * this class reads it.
     */
    private Intent targetIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        SugarContext.init(this);

        OneSignal.Builder builder = OneSignal.startInit(this);

        builder.setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenResult result) {
                try {

                    // Without additionalData an empty object is read, so the app opens.
                    JSONObject data = result.notification.payload.additionalData;
                    JSONObject jobj = new JSONObject(data == null ? "{}" : String.valueOf(data));

                    // optString gives "" when "external_link" is absent, so the launch-intent
                    // branch is reached for an absent or empty value.
                    String externalLink = jobj.optString("external_link");

                    if (externalLink != null && !externalLink.equals("")) {

                        Uri linkUri = Uri.parse(externalLink);

                        targetIntent = new Intent(Intent.ACTION_VIEW, linkUri);

                        // Starting an activity from the Application context, outside any activity
                        // task, needs FLAG_ACTIVITY_NEW_TASK.
                        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    } else {

                        targetIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());

                    }

                    try {
                        startActivity(targetIntent);
                    } catch (ActivityNotFoundException e) {
                        // Reached when no installed app can handle the link's URI. Any other
                        // exception in the handler falls into the outer empty catch, and the tap
                        // then does nothing.
                        Toast.makeText(S_MyApplication.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                }
            }
        });
        // Notifications that arrive while the app is in front are still shown as system
        // notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        // Called last so the handler and options above are in place when OneSignal starts.
        builder.init();
    }
}
