package app.prefs;

import b.k_2;
import b.y.c.j_2;

import app.ads.interstitial.InterstitialLoadCallback;

import com.pelmetra.dailyhoroscope.dashboard.MainActivity;

import h.d.b.b.i.i_2;

/**
 * Runs when the remote config fetch finishes; on success it requests ads per the fetched switches,
 * and logs the outcome either way.
 */
public final class ConfigFetchListener implements h.d.b.b.i.d_2 {

    public final MainActivity mainActivity;

    public ConfigFetchListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void a(i_2 task) {
        MainActivity mainActivity = this.mainActivity;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        j_2.e(mainActivity, "this$0");
        j_2.e(task, "task");
        // A failed fetch requests no ads at all and only logs an error status.
        if (task.m()) {
            InterstitialLoadCallback interstitialAd = mainActivity.interstitialAdLoadCallbackImpl;
            if (interstitialAd != null) {
                h.d.d.w.a firebase = h.d.d.w.a.a;
                // Ads are only requested when switched on in remote config.
                if (h.d.b.c.a.t1(firebase).c("interstitial_ads_enabled")) {
                    h.d.b.b.a.e_2.a requestBuilder = new h.d.b.b.a.e_2.a();
                    h.d.b.b.a.x.a.a(mainActivity, "ca-app-pub-0000000000000000/0000000000",
                            new h.d.b.b.a.e_2(requestBuilder), interstitialAd);
                }
                h.d.b.b.a.i_2 adView = mainActivity.getBinding().adView;
                j_2.d(adView, "binding.adView");
                // Checked independently of the interstitial switch, so either ad type can be
                // turned off on its own.
                if (h.d.b.c.a.t1(firebase).c("banner_ads_enabled")) {
                    h.d.b.b.a.e_2.a requestBuilder = new h.d.b.b.a.e_2.a();
                    adView.a(new h.d.b.b.a.e_2(requestBuilder));
                }
                mainActivity.getAnalytics().a("config_fetch", f.i.b.e_2.d(new k_2<>("status", "success")));
            } else {
                // Without an interstitial callback the handler ends by throwing, so no banner is
                // requested and no success is logged.
                j_2.l("interstitialAdLoadCallbackImpl");
                throw null;
            }
        } else {
            mainActivity.getAnalytics().a("config_fetch", f.i.b.e_2.d(new k_2<>("status", "error")));
        }
    }
}
