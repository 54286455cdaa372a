package app.messaging;

import com.pelmetra.dailyhoroscope.network.FirebaseMessagingManager;
import com.google.firebase.messaging.FirebaseMessagingService;

import i.a.a.c.c.f_2;

/**
 * Base for the messaging service: builds its component lazily and injects dependencies once.
 */
public abstract class InjectingMessagingService extends FirebaseMessagingService implements i.a.b.b_2 {
    public final Object componentLock = new Object();

    public volatile f_2 componentManager;

    public boolean injected = false;

    @Override
    public final Object d() {
        // Double-checked creation: the volatile field publishes the component, and the lock
        // prevents a second one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }

            }
        }
        return componentManager.d();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so dependencies are set before the service
        // starts handling work.
        if (!injected) {
            injected = true;
            ((MessagingServiceEntryPoint) d()).inject((FirebaseMessagingManager) this);
        }
        super.onCreate();
    }
}
