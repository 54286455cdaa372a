/*
 * Click handler that closes the horoscope details screen: any click finishes the activity it was
 * built with. Nothing else is saved or logged first.
 */
package app.horoscope.details;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity;

public final class CloseButtonListener implements View.OnClickListener {

    public final HoroscopeDetailsActivity activity;

    public CloseButtonListener(HoroscopeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = this.activity;
        int defaultValue = HoroscopeDetailsActivity.DEFAULT_VALUE;
        // Throws NullPointerException if the listener was built with a null activity, so finish is
        // never reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
