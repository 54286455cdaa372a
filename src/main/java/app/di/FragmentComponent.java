package app.di;

import app.messaging.MessagingServiceEntryPoint;

/**
 * Extended by FirebaseMessagingInjector, which fills FirebaseMessagingManager's fields.
 */
public abstract class FragmentComponent implements MessagingServiceEntryPoint, i.a.b.a {
}
