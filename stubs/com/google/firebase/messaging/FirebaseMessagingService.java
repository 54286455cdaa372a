// Stand-in for Firebase Cloud Messaging's service base class (Firebase can't run here): Android
// starts the subclass as a service; tokens and messages are handed to it by its callers.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
