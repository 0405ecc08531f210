package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for Firebase's push message (outside code that can't be had here). A message is the
 * extras of the intent that starts FirebaseMessagingService; it has a notification payload when
 * those extras hold the key NOTIFICATION_BODY (its value, possibly null, is the body).
 */
public class RemoteMessage {
    public static final String NOTIFICATION_BODY = "notification.body";

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    /**
     * Only the body is kept here; Firebase's notification also carries a title, icon, tag and
     * more.
     */
    public Notification getNotification() {
        return data.containsKey(NOTIFICATION_BODY) ? new Notification(data.getString(NOTIFICATION_BODY)) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
