/*
 * Injection hook that the main activity's generated component is cast to and called through.
 */
package app.prefs;

import com.pelmetra.dailyhoroscope.dashboard.MainActivity;

public interface MainActivityEntryPoint {

    void inject(MainActivity mainActivity);
}
