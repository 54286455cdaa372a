/*
 * A WorkManager job that uploads a new messaging token to the server. It takes "token" and
 * "old_token" from its input data and sends them with the stored device ID and the time zone
 * offset. The call runs on the IO dispatcher, and analytics records whether it succeeded. The job
 * succeeds only on an HTTP success whose body has status "200"; otherwise it retries and finally
 * fails.
 */
package com.pelmetra.dailyhoroscope.network

import android.content.Context
import androidx.core.os.bundleOf
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.messaging.HoroscopeApi
import app.prefs.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.io.IOException
import java.util.TimeZone

class FcmTokenSender(
    appContext: Context,
    workerParams: WorkerParameters,
    val apiService: HoroscopeApi,
    val appPref: AppPreferences,
    val analytics: FirebaseAnalytics
) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        var success = false
        // With no "token" input the block is skipped and success stays false, so the job is still
        // retried.
        inputData.getString("token")?.let {
            flow {
                // rawOffset is milliseconds from UTC without daylight saving; for UTC+5:30 it
                // sends "19800000".
                val updateFcm = UpdateFcmRequestBody(
                    deviceId = appPref.prefs.getString("deviceId", "").orEmpty(),
                    token = it,
                    oldtoken = inputData.getString("old_token"),
                    timezone = TimeZone.getDefault().rawOffset.toString()
                )
                emit(apiService.updateFcmToken(updateFcm))
            }.map { response ->
                // Only a successful HTTP response with status "200" counts as sent
                if (!response.isSuccessful || response.body() == null || response.body()?.statusCode != "200") {
                    logApiError()
                    throw IOException()
                }
                // After the check above the body is never null, so this branch only satisfies the
                // non-null type.
                response.body() ?: run {
                    logApiError()
                    throw IOException()
                }
            }.flowOn(Dispatchers.IO)
                .catch { success = false }
                .collect {
                    // Reached only when the map step returned a body; any exception went to catch
                    // instead and left success false.
                    analytics.logEvent("api_success", bundleOf("endpoint" to "horoscope/fcmToken"))
                    success = true
                }

        }
        return if (success) Result.success()
        else if (runAttemptCount < 5)
            Result.retry()
        else Result.failure()
    }

    private fun logApiError() {
        analytics.logEvent("api_error", bundleOf("endpoint" to "horoscope/fcmToken"))
    }
}
