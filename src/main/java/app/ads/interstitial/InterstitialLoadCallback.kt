/*
 * Holds the outcome of an interstitial ad load. onAdLoaded stores the ad in interstitialAd and
 * attaches an InterstitialFullScreenCallback that points back here, and that callback sets the
 * field to null once the ad has shown. onAdFailedToLoad also leaves the field null.
 */
package app.ads.interstitial

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback : InterstitialAdLoadCallback() {
    var interstitialAd: InterstitialAd? = null
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The interstitialAd reference will be null until an ad is loaded.
        Log.d("AdManager", "InterstitialAd loaded successfully")
        this.interstitialAd = interstitialAd
        interstitialAd.fullScreenContentCallback = InterstitialFullScreenCallback(this)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Handle the error
        Log.d("AdManager", "InterstitialAd failed to load " + adError.message)
        interstitialAd = null
    }
}
