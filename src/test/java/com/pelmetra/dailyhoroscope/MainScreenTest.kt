/*
 * Robolectric tests of MainActivity: the sign list, opening a sign's details, the one-time device
 * id and the remote-config flags that decide which ads load. Remote values come from a properties
 * file whose path the remoteconfig.values system property holds; serve writes one and clearConfig
 * removes the property after each test. launch waits for the logged config_fetch event, so
 * assertions see the state after the fetch.
 */
package com.pelmetra.dailyhoroscope

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.pelmetra.dailyhoroscope.dashboard.MainActivity
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val analytics get() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

    @After
    fun clearConfig() {
        System.clearProperty("remoteconfig.values")
    }

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil("the config fetch") { analytics.events.any { it.name == "config_fetch" } }
        return activity
    }

    private fun serve(values: String) {
        // The temp file lives until the JVM exits; only the property is cleared between tests.
        val file = File.createTempFile("remote-config", ".properties").apply { writeText(values); deleteOnExit() }
        System.setProperty("remoteconfig.values", file.path)
    }

    /**
     * Creates and binds a holder for one position directly, without waiting for the RecyclerView
     * to lay out; view type 0 is assumed for every row.
     */
    private fun row(activity: MainActivity, position: Int): RecyclerView.ViewHolder {
        val recycler = activity.findViewById<RecyclerView>(R.id.zodiac_signs_recycler)
        @Suppress("UNCHECKED_CAST")
        val adapter = recycler.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, position) }
    }

    /**
     * Status of the latest fetch; last throws if none was logged, which launch rules out.
     */
    private fun fetchStatus() = analytics.events.last { it.name == "config_fetch" }.params.getString("status")

    @Test
    fun appStartsAndListsTheTwelveSigns() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val activity = launch()
        // The list starts at Aquarius, so position 6 is Leo.
        val names = (0 until 12).map { row(activity, it).itemView.findViewById<TextView>(R.id.zodiac_title).text.toString() }
        assertEquals(
            listOf("Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
                "Scorpio", "Sagittarius", "Capricorn"),
            names
        )
        assertEquals(12, activity.findViewById<RecyclerView>(R.id.zodiac_signs_recycler).adapter!!.itemCount)
    }

    @Test
    fun tappingASignOpensItsDetails() {
        val activity = launch()
        val leo = row(activity, 6).itemView
        assertEquals("Jul 23 - Aug 22", leo.findViewById<TextView>(R.id.zodiac_date).text.toString())
        assertNotNull(leo.findViewById<AppCompatImageView>(R.id.ic_zodiac).drawable)

        leo.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(HoroscopeDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("Leo", intent.getStringExtra("sign"))
        // getIntExtra defaults to 0, so a missing icon extra fails this check.
        assertEquals(R.drawable.ic_leo, intent.getIntExtra("zodiac_ic", 0))
        val click = analytics.events.last()
        assertEquals("click", click.name)
        assertEquals("Leo", click.params.getString("clicked_on"))
    }

    @Test
    fun deviceIdIsMadeOnTheFirstLaunchOnly() {
        launch()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("appPref", Context.MODE_PRIVATE)
        // The id is stored under deviceId in appPref and also set as the analytics user id.
        val deviceId = prefs.getString("deviceId", null)!!
        assertTrue(deviceId.isNotBlank())
        assertEquals(deviceId, analytics.userId)

        // Clearing the user id and relaunching shows it is set only when a new id is made: the
        // stored id survives and the user id stays null.
        analytics.userId = null
        launch()
        assertEquals(deviceId, prefs.getString("deviceId", null))
        assertNull(analytics.userId)
    }

    @Test
    fun remoteConfigSwitchesTheAds() {
        // App.onCreate's defaults: every ad off, nothing served.
        val config = Firebase.remoteConfig
        assertFalse(config.getBoolean("interstitial_ads_enabled") || config.getBoolean("banner_ads_enabled"))
        var activity = launch()
        // With nothing served, the fetch still reports success.
        assertEquals("success", fetchStatus())
        assertNull(activity.interstitialAdLoadCallbackImpl.interstitialAd)
        assertNull(activity.binding.adView.request)

        // Each served file takes effect for the launch that follows it.
        serve("interstitial_ads_enabled=true\nbanner_ads_enabled=false\n")
        activity = launch()
        // With interstitials on and the banner off, an ad is held and the banner view got no
        // request.
        assertNotNull(activity.interstitialAdLoadCallbackImpl.interstitialAd)
        assertNull(activity.binding.adView.request)

        serve("interstitial_ads_enabled=false\nbanner_ads_enabled=true\n")
        activity = launch()
        assertNull(activity.interstitialAdLoadCallbackImpl.interstitialAd)
        assertNotNull(activity.binding.adView.request)
    }

    @Test
    fun failedFetchLogsAnErrorAndLoadsNoAd() {
        // A path that does not exist makes the fetch fail, and the fetch is logged with status
        // error.
        System.setProperty("remoteconfig.values", "/nonexistent/remote-config.properties")
        val activity = launch()
        assertEquals("error", fetchStatus())
        assertNull(activity.interstitialAdLoadCallbackImpl.interstitialAd)
        assertNull(activity.binding.adView.request)
    }

    @Test
    fun loadedInterstitialIsShownOnceBeforeTheDetails() {
        serve("interstitial_ads_enabled=true\n")
        val activity = launch()
        val callback = activity.interstitialAdLoadCallbackImpl
        assertNotNull(callback.interstitialAd)

        // The tap starts the details screen even though an ad was held.
        row(activity, 0).itemView.performClick()
        // Showing the ad drops it, so the next tap shows none until another loads.
        assertNull(callback.interstitialAd)
        assertEquals(HoroscopeDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val ad = InterstitialAd()
        // onAdLoaded keeps the new ad and attaches a full-screen callback to it; onAdFailedToLoad
        // clears it.
        callback.onAdLoaded(ad)
        assertSame(ad, callback.interstitialAd)
        assertNotNull(ad.fullScreenContentCallback)
        callback.onAdFailedToLoad(LoadAdError("no fill"))
        assertNull(callback.interstitialAd)
    }
}
