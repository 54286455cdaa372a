package app.horoscope.details;

import android.content.Context;

import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity;

/**
 * Injects the details activity on the first context callback; the flag prevents a second
 * injection.
 */
public class DetailsContextListener implements f.a.d.b_2 {
    public final InjectingDetailsActivity component;

    public DetailsContextListener(InjectingDetailsActivity component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        if (!component.injected) {
            InjectingDetailsActivity activity = component;
            activity.injected = true;
            ((DetailsEntryPoint) activity.d()).inject((HoroscopeDetailsActivity) activity);
        }
    }
}
