/*
 * Declares the single entry point that fills an App instance's injected fields.
 */
package app.di;

import com.pelmetra.dailyhoroscope.App;

public interface AppInjector {

    void inject(App app);
}
