/*
 * Application base that builds one AppComponentImpl on demand through ApplicationComponentManager
 * and injects its own App fields at startup.
 */
package app.di;

import android.app.Application;

import com.pelmetra.dailyhoroscope.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager injector =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            // The supplier passes this application as the Context source, and the
                            // manager calls it when the component is first requested.
                            return new AppComponentImpl(new ApplicationContextModule(BaseApplication.this), null);
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return injector.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppInjector) injector.generatedComponent()).inject((App) this);
        // Injection runs before super.onCreate, so App.workerFactory is already set when the
        // superclass startup code runs.
        super.onCreate();
    }
}
