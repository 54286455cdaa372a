/*
 * Share button handler: it hides the share button and label, schedules ShareHoroscopeTask to
 * capture and share the horoscope 500 ms later, and logs the click to analytics at once.
 */
package app.horoscope.details;

import android.os.Handler;
import android.view.View;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final HoroscopeDetailsActivity activity;

    public ShareClickListener(HoroscopeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        HoroscopeDetailsActivity activity = this.activity;
        int defaultValue = HoroscopeDetailsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Share controls are hidden so they do not end up in the shared image.
        activity.getBinding().shareButton.setVisibility(View.GONE);
        activity.getBinding().shareLabel.setVisibility(View.GONE);
        // The Handler binds to the calling thread's looper, the UI thread that delivered the
        // click, so the task also runs there; the task makes the controls visible again when it
        // ends.
        new Handler().postDelayed(new ShareHoroscopeTask(activity), 500L);
        activity.getAnalytics().logEvent("click", BundleKt.bundleOf(new Pair<>("clicked_on", "share_horoscope")));
    }
}
