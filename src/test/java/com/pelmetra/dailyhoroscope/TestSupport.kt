/*
 * Shared test helpers. waitUntil drives Robolectric's paused main looper until a condition holds,
 * and ApiServerRule runs a fresh HoroscopeApiServer for each test and points the app at it.
 */
package com.pelmetra.dailyhoroscope

import android.os.Looper
import horoscopeapi.HoroscopeApiServer
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds, while requests finish on other threads. */
fun waitUntil(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        // Each pass runs every main-looper task due now, so callbacks posted by finished
        // background requests are delivered before the check.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > deadline) fail("Timed out waiting for $what")
        Thread.sleep(10)
    }
}

/** Runs the horoscope API stand-in on loopback for a test, the app pointed at it by its setting. */
class ApiServerRule : ExternalResource() {
    lateinit var server: HoroscopeApiServer

    override fun before() {
        server = HoroscopeApiServer.start(0)
        System.setProperty("horoscope.api.url", server.url())
    }

    override fun after() {
        server.stop()
        System.clearProperty("horoscope.api.url")
    }
}
