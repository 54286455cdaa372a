/*
 * Base Firebase messaging service that field-injects FirebaseMessagingManager through its Hilt
 * service component when the service is created. The component manager is built lazily, once per
 * instance, and reused by later generatedComponent calls.
 */
package app.messaging;

import com.pelmetra.dailyhoroscope.network.FirebaseMessagingManager;
import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectingMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();

    public volatile ServiceComponentManager componentManager;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }

            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are set before the Firebase
        // service does its own setup; the flag stops a second injection.
        if (!injected) {
            injected = true;
            ((MessagingServiceEntryPoint) generatedComponent()).inject((FirebaseMessagingManager) this);
        }
        super.onCreate();
    }
}
