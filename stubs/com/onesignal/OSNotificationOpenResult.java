/*
 * Stand-in for the push SDK's opened-notification result (the push service can't be had here):
 * just the notification's payload and its additional data.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenResult {

    public final Notification notification;

    public OSNotificationOpenResult(JSONObject additionalData) {
        notification = new Notification(new Payload(additionalData));
    }

    public static class Notification {
        public final Payload payload;

        Notification(Payload payload) {
            this.payload = payload;
        }
    }

    public static class Payload {
        public final JSONObject additionalData;

        Payload(JSONObject additionalData) {
            this.additionalData = additionalData;
        }
    }
}
