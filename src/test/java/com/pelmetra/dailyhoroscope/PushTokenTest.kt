/*
 * Tests the push-token path under Robolectric. Calling onNewToken on FirebaseMessagingManager must
 * enqueue FcmTokenSender work that stores the token on the local HoroscopeApiServer and leaves it
 * in the preferences as fcmToken, while onMessageReceived logs the message data. runSender builds
 * the worker directly to pin down its retry policy by run attempt. Each test gets its own server
 * from ApiServerRule and a WorkManager that is cleared before it.
 */
package com.pelmetra.dailyhoroscope

import android.content.Context
import android.os.Bundle
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.pelmetra.dailyhoroscope.network.FcmTokenSender
import com.pelmetra.dailyhoroscope.network.FirebaseMessagingManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    @get:Rule
    val api = ApiServerRule()
    private val server get() = api.server
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Tests put deviceId here before sending and read fcmToken back afterwards, so the code under
     * test must use this same file.
     */
    private val prefs get() = app.getSharedPreferences("appPref", Context.MODE_PRIVATE)

    @Before
    fun resetWorkManager() {
        // WorkManager keeps its instance in statics; each test's App starts its own.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            // Nulling both fields makes WorkManager.getInstance build from this test's App; a
            // leftover instance would still be bound to an earlier test's application.
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    private fun sendToken(service: FirebaseMessagingManager, token: String): WorkInfo {
        val workManager = WorkManager.getInstance(app)
        // WorkManager tags every request with its worker's class name, so this lists all
        // FcmTokenSender work; the ids seen now are excluded below.
        val earlier = workManager.getWorkInfosByTag(FcmTokenSender::class.java.name).get().map { it.id }
        service.onNewToken(token)
        var info: WorkInfo? = null
        waitUntil("the token to be sent") {
            // single needs exactly one new work item at the first check; finding none or two
            // throws at once instead of waiting.
            info = workManager.getWorkInfosByTag(FcmTokenSender::class.java.name).get().single { it.id !in earlier }
            // A retry leaves the work enqueued rather than finished, so a failing send waits out
            // the ten-second deadline.
            info!!.state.isFinished
        }
        return info!!
    }

    @Test
    fun newTokenReachesTheApiWithTheOldOne() {
        prefs.edit().putString("deviceId", "device-1").apply()
        val service = Robolectric.buildService(FirebaseMessagingManager::class.java).create().get()

        assertEquals(WorkInfo.State.SUCCEEDED, sendToken(service, "first-token").state)
        assertEquals("first-token", server.tokenOf("device-1"))
        val second = sendToken(service, "second-token")
        assertEquals(WorkInfo.State.SUCCEEDED, second.state)
        assertEquals("second-token", server.tokenOf("device-1"))
        assertEquals("second-token", prefs.getString("fcmToken", null))
        val specs = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
        // The query runs off the main thread, which the test body runs on, because Room rejects
        // main-thread queries by default; get() waits for the answer.
        val input = Executors.newSingleThreadExecutor().submit<Data> { specs.getWorkSpec(second.id.toString()).input }.get()
        assertEquals("first-token", input.getString("old_token"))
        assertTrue(FirebaseAnalytics.getInstance(app).events.any { it.name == "api_success" })
    }

    @Test
    fun receivedMessageDataIsLogged() {
        val service = Robolectric.buildService(FirebaseMessagingManager::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("sign", "leo") }))
        // Each data entry is logged as "key - value" under this exact tag, double space included;
        // single requires exactly one such line.
        assertEquals("sign - leo", ShadowLog.getLogsForTag("FCM  - MESSAGE").single().msg)
    }

    /** Runs FcmTokenSender once as WorkManager would, built by the app's own worker factory. */
    private fun runSender(input: Data, attempt: Int): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        // Built by hand: no tags, the given attempt as the run attempt count, and progress and
        // foreground updaters whose futures are never completed.
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), attempt,
            executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        val worker = app.workerFactory.createWorker(app, FcmTokenSender::class.java.name, params) as FcmTokenSender
        // doWork runs on the test thread and nothing reschedules a retry, so each call is exactly
        // one run at the given attempt.
        return runBlocking { worker.doWork() }
    }

    @Test
    fun failedSendsAreRetriedUntilTheSixthRun() {
        val token = Data.Builder().putString("token", "t").build()
        // No device id: the API answers with an error.
        assertEquals(ListenableWorker.Result.retry(), runSender(token, 0))
        // Attempts 0 and 4 still retry while attempt 5, the sixth run, fails, so the limit falls
        // between 4 and 5.
        assertEquals(ListenableWorker.Result.retry(), runSender(token, 4))
        assertEquals(ListenableWorker.Result.failure(), runSender(token, 5))
        assertTrue(FirebaseAnalytics.getInstance(app).events.any { it.name == "api_error" })

        prefs.edit().putString("deviceId", "device-2").apply()
        assertEquals(ListenableWorker.Result.success(), runSender(token, 5))
        server.stop()
        // With the server stopped the request can't connect, and that is retried too.
        assertEquals(ListenableWorker.Result.retry(), runSender(token, 1))

        assertEquals(ListenableWorker.Result.retry(), runSender(Data.EMPTY, 0))
        // Without a token the same limit holds: retry at attempt 0, failure at attempt 5.
        assertEquals(ListenableWorker.Result.failure(), runSender(Data.EMPTY, 5))
    }
}
