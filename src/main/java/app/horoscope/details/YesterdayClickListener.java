/*
 * Handles taps on the yesterday's horoscope row of the details screen. With a known sign it flips
 * the expand chevron, plays the activity's shared rotate animation, and either toggles the panel
 * or asks the view model to load yesterday's horoscope for that sign. The click is logged to
 * analytics in every case.
 */
package app.horoscope.details;

import android.view.View;
import android.view.animation.Animation;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.pelmetra.dailyhoroscope.R;
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity;

public final class YesterdayClickListener implements View.OnClickListener {
    public final HoroscopeDetailsActivity activity;

    public YesterdayClickListener(HoroscopeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        HoroscopeDetailsActivity activity = this.activity;
        int defaultValue = HoroscopeDetailsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String sign = activity.getSign();
        // A null sign skips the icon and loading work entirely, leaving only the analytics event.
        if (sign != null) {
            // The icon follows the current state: Folded shows the down chevron, any other state
            // the up chevron.
            if (activity.state == HoroscopeDetailsActivity.ExpandState.Folded) {
                activity.getBinding().expandIcon.setImageResource(R.drawable.ic_chevron_down);
            } else {
                activity.getBinding().expandIcon.setImageResource(R.drawable.ic_chevron_up);
            }
            activity.getBinding().expandIcon.startAnimation((Animation) activity.rotateAnimLazy.getValue());
            // An already loaded horoscope is only toggled, otherwise it is fetched first.
            if (activity.getViewModel().getSecondaryState().getValue() instanceof HoroscopeState.Success) {
                activity.toggleExpanded();
            } else {
                activity.getViewModel().getHoroscope("yesterday", sign);
            }
        }
        activity.getAnalytics().logEvent("click", BundleKt.bundleOf(new Pair<>("clicked_on", "yesterdays_horoscope")));
    }
}
