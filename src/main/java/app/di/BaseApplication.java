package app.di;

import android.app.Application;

import com.pelmetra.dailyhoroscope.App;

public abstract class BaseApplication extends Application implements i.a.b.b_2 {
    public final i.a.a.c.c.d_2 injector =
            new i.a.a.c.c.d_2(
                    new i.a.a.c.c.e_2() {
                    });

    @Override
    public final Object d() {
        return injector.d();
    }

    /**
     * Injection precedes super.onCreate so fields like workerFactory are set before startup
     * continues.
     */
    @Override
    public void onCreate() {
        ((AppInjector) injector.d()).inject((App) this);
        super.onCreate();
    }
}
