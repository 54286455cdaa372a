package app.di;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.pelmetra.dailyhoroscope.network.FcmTokenSender;

public class FcmTokenSenderFactory implements f.m.a.b_2 {
    public final AppComponentImpl component;

    public FcmTokenSenderFactory(AppComponentImpl component) {
        this.component = component;
    }

    /**
     * Builds a new worker per call; the repository, token store and analytics are the component's
     * cached singletons.
     */
    @Override
    public ListenableWorker a(Context context, WorkerParameters params) {
        return new FcmTokenSender(
                context, params,
                component.getRepository(), component.getTokenStore(),
                component.getFirebaseAnalytics()
        );
    }
}
