package app.ads.interstitial

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialFullScreenCallback(private val owner: InterstitialLoadCallback) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Code to be invoked when the ad failed to show fullscreen content.
        Log.d("AdManager", "Ad failed to show")
    }

    override fun onAdDismissedFullScreenContent() {
        // Code to be invoked when the ad dismissed fullscreen content.
        Log.d("AdManager", "Ad was dismissed")
    }

    override fun onAdShowedFullScreenContent() {
        // Code to be invoked when the ad showed fullscreen content.
        Log.d("AdManager", "Ad showed fullscreen content")
        // Drops the owner's reference once the ad shows, so the same ad is not shown again; it
        // stays null until the next load succeeds.
        owner.interstitialAd = null
    }
}
