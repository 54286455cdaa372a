package app.prefs;

import android.content.Context;

import com.pelmetra.dailyhoroscope.dashboard.MainActivity;

/**
 * Injects the main activity on the first context callback; the flag stops any later callback from
 * injecting again.
 */
public class MainActivityContextListener implements f.a.d.b_2 {

    public final InjectingMainActivity component;

    public MainActivityContextListener(InjectingMainActivity component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        if (!component.injected) {
            InjectingMainActivity activity = component;
            activity.injected = true;
            ((MainActivityEntryPoint) activity.d()).inject((MainActivity) activity);
        }
    }
}
