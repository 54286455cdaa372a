/*
 * Injection hook that the messaging service's generated component is cast to and called through.
 */
package app.messaging;

import com.pelmetra.dailyhoroscope.network.FirebaseMessagingManager;

public interface MessagingServiceEntryPoint {
    void inject(FirebaseMessagingManager service);
}
