/*
 * Injects MainActivity's fields once its context is available, by casting the activity's generated
 * Hilt component to MainActivityEntryPoint.
 */
package app.prefs;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.pelmetra.dailyhoroscope.dashboard.MainActivity;

public class MainActivityContextListener implements OnContextAvailableListener {

    public final InjectingMainActivity component;

    public MainActivityContextListener(InjectingMainActivity component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so any repeat callback on this instance does nothing.
        if (!component.injected) {
            InjectingMainActivity activity = component;
            activity.injected = true;
            ((MainActivityEntryPoint) activity.generatedComponent()).inject((MainActivity) activity);
        }
    }
}
