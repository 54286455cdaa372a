/*
 * Shows the dashboard, a vertical list of zodiac signs, and opens a sign's details screen when one
 * is tapped, showing an interstitial ad first when allowed. onCreate builds the view binding, sets
 * a random device ID once and stores it in preferences under "deviceId", the key FcmTokenSender
 * reads. It then starts a Remote Config fetch and wires the list to an adapter that reports taps
 * back to this activity. On each tap, the activity reads the ad held by the injected load callback
 * and the remote "interstitial_ads_enabled" flag.
 */
package com.pelmetra.dailyhoroscope.dashboard

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import app.prefs.ConfigFetchListener
import app.prefs.InjectingMainActivity
import app.ads.interstitial.InterstitialLoadCallback
import app.ui.binding.MainBinding
import app.ui.clicks.ZodiacSignAdapter
import app.ui.clicks.ZodiacSignAdapter.ZodiacData
import app.ui.clicks.ZodiacSignAdapter.ZodiacSignClickListener
import com.pelmetra.dailyhoroscope.R
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.util.UUID
import javax.inject.Inject

class MainActivity : InjectingMainActivity(), ZodiacSignClickListener {
    @Inject
    lateinit var interstitialAdLoadCallbackImpl: InterstitialLoadCallback

    @Inject lateinit var analytics: FirebaseAnalytics
    @Inject lateinit var appPref: AppPreferences
    /**
     * Inflated on first access, which is the setContentView call in onCreate. missingId is moved
     * forward before each lookup, so the exception names the first view not found; for example, if
     * greeting1 is found but greeting2 is not, the message names greeting2.
     */
    val binding: MainBinding by lazy {
        // Bind the inflated layout; the first missing view is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        var missingId = R.id.ad_view
        val adView = view.findViewById<AdView>(R.id.ad_view)
        if (adView != null) {
            missingId = R.id.greeting1
            val greeting1 = view.findViewById<TextView>(R.id.greeting1)
            if (greeting1 != null) {
                missingId = R.id.greeting2
                val greeting2 = view.findViewById<TextView>(R.id.greeting2)
                if (greeting2 != null) {
                    missingId = R.id.zodiac_signs_recycler
                    val recyclerView = view.findViewById<RecyclerView>(R.id.zodiac_signs_recycler)
                    if (recyclerView != null) {
                        // The cast assumes the layout's root is a ConstraintLayout; any other root
                        // type throws ClassCastException here.
                        return@lazy MainBinding(view as ConstraintLayout, adView, greeting1, greeting2, recyclerView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }


    override fun onZodiacSignClick(data: ZodiacData) {
        val interstitialAd = interstitialAdLoadCallbackImpl.interstitialAd
        // The ad is shown only when the remote flag is on and an ad has loaded. Either way, the
        // details screen is started next, so navigation never waits on the ad.
        if (Firebase.remoteConfig.getBoolean("interstitial_ads_enabled")) {
            if (interstitialAd != null) {
                interstitialAd.show(this)
            } else {
                Log.d("AdManager", "The interstitial ad wasn't ready yet.")
            }
        }
        val intent = Intent(this, HoroscopeDetailsActivity::class.java).apply {
            putExtra("sign", data.name)
            putExtra("zodiac_ic", data.icon)
        }
        startActivity(intent)
        // Logged after the navigation starts, with the sign's name as the only parameter.
        analytics.logEvent("click", bundleOf("clicked_on" to data.name))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The "" default and orEmpty make an absent, empty or whitespace-only value all count as
        // missing. Only then is a new ID made, so setUserId runs only on the launch that creates
        // the ID.
        if (appPref.prefs.getString("deviceId", "").orEmpty().isBlank()){
            val deviceId = UUID.randomUUID().toString()
            appPref.prefs.edit().putString("deviceId", deviceId).apply()
            analytics.setUserId(deviceId)
        }
        Firebase.remoteConfig
            .fetchAndActivate().addOnCompleteListener(this, ConfigFetchListener(this))
            binding.recyclerView.apply {
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(this@MainActivity, LinearLayoutManager.VERTICAL, false)
                adapter = ZodiacSignAdapter(this@MainActivity, this@MainActivity)
            }

    }
}
