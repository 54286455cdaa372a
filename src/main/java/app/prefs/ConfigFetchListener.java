/*
 * Completion handler for a remote config fetch started from MainActivity. On success it loads an
 * interstitial ad and a banner ad, each only when its remote config flag is true, and logs a
 * config_fetch event with status success. On failure it loads no ads and logs status error.
 */
package app.prefs;

import androidx.core.os.BundleKt;
import kotlin.jvm.internal.Intrinsics;

import app.ads.interstitial.InterstitialLoadCallback;

import com.pelmetra.dailyhoroscope.dashboard.MainActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import kotlin.Pair;

public final class ConfigFetchListener implements OnCompleteListener<Boolean> {

    public final MainActivity mainActivity;

    public ConfigFetchListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        MainActivity mainActivity = this.mainActivity;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // The interstitial callback must already be set on the activity; if it is null, the
            // success branch throws UninitializedPropertyAccessException before loading anything.
            InterstitialLoadCallback interstitialAd = mainActivity.interstitialAdLoadCallbackImpl;
            if (interstitialAd != null) {
                Firebase firebase = Firebase.INSTANCE;
                // Ads are only requested when switched on in remote config.
                if (RemoteConfigKt.getRemoteConfig(firebase).getBoolean("interstitial_ads_enabled")) {
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    // The outcome of the interstitial load arrives through the activity's
                    // callback, not through this listener.
                    InterstitialAd.load(mainActivity, "ca-app-pub-0000000000000000/0000000000",
                            new AdRequest(requestBuilder), interstitialAd);
                }
                AdView adView = mainActivity.getBinding().adView;
                Intrinsics.checkNotNullExpressionValue(adView, "binding.adView");
                // getBoolean returns false for a key that has neither a default nor a fetched
                // value, so a missing flag means no banner.
                if (RemoteConfigKt.getRemoteConfig(firebase).getBoolean("banner_ads_enabled")) {
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    adView.loadAd(new AdRequest(requestBuilder));
                }
                // The success event is logged even when both flags are false and no ad is
                // requested.
                mainActivity.getAnalytics().logEvent("config_fetch", BundleKt.bundleOf(new Pair<>("status", "success")));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("interstitialAdLoadCallbackImpl");
                throw null;
            }
        } else {
            mainActivity.getAnalytics().logEvent("config_fetch", BundleKt.bundleOf(new Pair<>("status", "error")));
        }
    }
}
