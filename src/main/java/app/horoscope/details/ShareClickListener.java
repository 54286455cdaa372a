package app.horoscope.details;

import android.os.Handler;
import android.view.View;

import b.y.c.j_2;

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
        j_2.e(activity, "this$0");
        // Share controls are hidden so they do not end up in the shared image.
        activity.getBinding().shareButton.setVisibility(View.GONE);
        activity.getBinding().shareLabel.setVisibility(View.GONE);
        // The 500 ms delay lets the hidden controls leave the layout before the snapshot. The task
        // shows them again.
        new Handler().postDelayed(new ShareHoroscopeTask(activity), 500L);
        activity.getAnalytics().a("click", f.i.b.e_2.d(new b.k_2<>("clicked_on", "share_horoscope")));
    }
}
