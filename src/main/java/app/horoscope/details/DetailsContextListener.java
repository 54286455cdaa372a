/*
 * Runs field injection for the details screen once its context becomes available, by casting the
 * activity's Hilt component to DetailsEntryPoint and injecting the HoroscopeDetailsActivity.
 */
package app.horoscope.details;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity;

public class DetailsContextListener implements OnContextAvailableListener {
    public final InjectingDetailsActivity component;

    public DetailsContextListener(InjectingDetailsActivity component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so any later context callback on the same instance
        // skips injection.
        if (!component.injected) {
            InjectingDetailsActivity activity = component;
            activity.injected = true;
            ((DetailsEntryPoint) activity.generatedComponent()).inject((HoroscopeDetailsActivity) activity);
        }
    }
}
