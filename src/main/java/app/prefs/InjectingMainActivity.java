/*
 * Base activity for the main screen that registers MainActivityContextListener in its constructor,
 * so injection runs as soon as the context becomes available during onCreate. It lazily creates
 * one ActivityComponentManager per instance and routes the default ViewModel factory through Hilt
 * so injected ViewModels can be built.
 */
package app.prefs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectingMainActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public InjectingMainActivity() {
        addOnContextAvailableListener(new MainActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked twice around the lock: the volatile read skips locking once the manager exists,
        // and the inner check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
