/*
 * Receives Firebase Cloud Messaging callbacks and only writes to the debug log under the "Notify"
 * tag: the sender of each incoming message, and each newly issued registration token.
 */
package org.pelrotix.cookit.notification;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("Notify", "From: " + remoteMessage.getFrom());
        remoteMessage.getData().size();
        remoteMessage.getNotification();
    }

    @Override
    public void onNewToken(String s) {
        // Firebase calls this whenever it issues a new registration token for this app install.
        Log.d("Notify","Token: " + s);
    }
}
