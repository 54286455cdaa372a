/*
 * Service-scope component type, implemented by FirebaseMessagingInjector, which injects the
 * messaging service's fields.
 */
package app.di;

import app.messaging.MessagingServiceEntryPoint;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponent implements MessagingServiceEntryPoint, GeneratedComponent, ServiceComponent {
}
