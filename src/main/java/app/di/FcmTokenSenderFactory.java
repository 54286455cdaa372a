/*
 * Creates FcmTokenSender workers for WorkManager, passing each worker's context and parameters
 * along with the API, token store and analytics singletons from the shared AppComponentImpl.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.pelmetra.dailyhoroscope.network.FcmTokenSender;

public class FcmTokenSenderFactory implements WorkerAssistedFactory<ListenableWorker> {
    public final AppComponentImpl component;

    public FcmTokenSenderFactory(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters params) {
        // Each call returns a new worker; the first call may build the HTTP and Retrofit chain.
        return new FcmTokenSender(
                context, params,
                component.getHoroscopeApi(), component.getTokenStore(),
                component.getFirebaseAnalytics()
        );
    }
}
