/*
 * Runs once at process start to set app-wide state: it forces the light theme, starts the Mobile
 * Ads SDK and configures Firebase Remote Config with an hourly fetch interval and in-app defaults
 * from AdConfig.adFlags. It also implements Configuration.Provider, so WorkManager builds workers
 * with the injected Hilt factory rather than its default one.
 */
package com.pelmetra.dailyhoroscope

import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.di.BaseApplication
import app.messaging.AdConfig
import com.google.android.gms.ads.MobileAds
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import javax.inject.Inject

class App : BaseApplication(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        MobileAds.initialize(this)
        val configSettings = remoteConfigSettings {
            // 3600 seconds is one hour, so any fetch made within an hour of the last successful
            // one is served from the cached values.
            minimumFetchIntervalInSeconds = 3600
        }
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Remote Config reads such as getBoolean return these defaults until a fetch has been
        // activated.
        remoteConfig.setDefaultsAsync(AdConfig.adFlags)
    }
}
