// Stand-in for Firebase Cloud Messaging's RemoteMessage, made from a bundle: "from" is the sender,
// "notification_title" / "notification_body" make the notification (none when both are missing),
// and every other string value is in the data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
    public static final String EXTRA_NOTIFICATION_BODY = "notification_body";

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        from = bundle.getString(EXTRA_FROM);
        // Title and body only decide whether a Notification exists and their text is dropped,
        // unlike Firebase, whose Notification returns them through getTitle and getBody.
        notification = bundle.containsKey(EXTRA_NOTIFICATION_TITLE) || bundle.containsKey(EXTRA_NOTIFICATION_BODY)
                ? new Notification() : null;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals(EXTRA_FROM)
                    && !key.equals(EXTRA_NOTIFICATION_TITLE) && !key.equals(EXTRA_NOTIFICATION_BODY)) {
                data.put(key, (String) value);
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** Present when the message carries a notification title or body. */
    public static class Notification {

        Notification() {
        }
    }
}
