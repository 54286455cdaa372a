/*
 * Handles Firebase Cloud Messaging events. Incoming message data is only logged, one key and value
 * at a time. A new token enqueues a one-time FcmTokenSender job carrying both the new token and
 * the previously saved one, and the new token is then saved as "fcmToken".
 */
package com.pelmetra.dailyhoroscope.network

import android.util.Log
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.messaging.InjectingMessagingService
import app.prefs.AppPreferences
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

class FirebaseMessagingManager : InjectingMessagingService() {
    @Inject
    lateinit var appPref: AppPreferences
    @Inject lateinit var workManager: WorkManager

    override fun onMessageReceived(message: RemoteMessage) {
        message.data.forEach { (key, value) -> Log.d("FCM  - MESSAGE", "$key - $value") }
    }

    override fun onNewToken(token: String) {
        Log.d("FCM", token)
        // On the first token nothing is saved yet, so an empty old token is sent.
        val oldToken = appPref.prefs.getString("fcmToken", "").orEmpty()
        val updateFcmTokenRequest = OneTimeWorkRequestBuilder<FcmTokenSender>().setInputData(
            workDataOf(
                "token" to token,
                "old_token" to oldToken
            )
        ).build()

        workManager.beginWith(listOf(updateFcmTokenRequest)).enqueue()

        // Saved as soon as the job is queued, not after the upload succeeds, so the next rotation
        // reports this token as the old one even if its upload failed.
        appPref.prefs.edit().putString("fcmToken", token).apply()
    }
}
