package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import app.ads.interstitial.InterstitialLoadCallback;
import app.messaging.HoroscopeApi;
import app.prefs.AppPreferences;

import com.pelmetra.dailyhoroscope.App;
import com.pelmetra.dailyhoroscope.dashboard.MainActivity;
import com.pelmetra.dailyhoroscope.network.FirebaseMessagingManager;
import com.pelmetra.dailyhoroscope.signdetails.HoroscopeDetailsActivity;
import com.pelmetra.dailyhoroscope.signdetails.SignDetailsViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import f.p.e0;
import f.p.h0;
import f.z.r;
import f.z.v.l_2;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import k.c0;

/**
 * Holds app-wide singletons built lazily with double-checked locking; inner classes reach them
 * through AppComponentImpl.this.
 */
public final class AppComponentImpl extends AppComponent {

    public final i.a.a.c.d.a appModule;
    /**
     * Created on first inject and reused afterwards; unlike the fields below, it starts as null,
     * not a sentinel.
     */
    public volatile j.a.a<?> workerFactoryProvider;
    // Lazily created singletons: each field holds a sentinel until its first use.
    public volatile Object retrofit = new i.b.b_2();
    public volatile Object apiService = new i.b.b_2();
    public volatile Object repository = new i.b.b_2();
    public volatile Object sharedPreferences = new i.b.b_2();
    public volatile Object tokenStore = new i.b.b_2();
    public volatile Object firebaseAnalytics = new i.b.b_2();
    public volatile Object workManager = new i.b.b_2();

    public AppComponentImpl(i.a.a.c.d.a appModuleParam, final FcmTokenSenderFactory fcmSenderFactory) {
        this.appModule = appModuleParam;
    }

    @Override
    public i.a.a.c.a.c a() {
        return new ServiceComponentBuilder(null);
    }

    @Override
    public i.a.a.c.a.b_2 c() {
        return new AppComponentBuilder(null);
    }

    /**
     * Double-checked locking: volatile read, lock the field's own sentinel, re-read, then build
     * once. Each field has its own sentinel, so different singletons never block each other.
     */
    public final FirebaseAnalytics getFirebaseAnalytics() {
        Object firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics instanceof i.b.b_2) {
            synchronized (firebaseAnalytics) {
                // Re-read under the lock; another thread may have replaced the sentinel while this
                // one waited.
                firebaseAnalytics = this.firebaseAnalytics;
                if (firebaseAnalytics instanceof i.b.b_2) {
                    firebaseAnalytics = FirebaseAnalytics.getInstance(h.d.b.c.a.V2(appModule));
                    i.b.a.a(this.firebaseAnalytics, firebaseAnalytics);
                    // Once the field holds the instance, later calls skip the lock entirely.
                    this.firebaseAnalytics = firebaseAnalytics;
                }
            }
        }
        return (FirebaseAnalytics) (firebaseAnalytics);
    }

    @Override
    public void inject(App app) {
        j.a.a<?> provider = workerFactoryProvider;
        if (provider == null) {
            provider = new WorkerFactoryProvider<>(0);
            workerFactoryProvider = provider;
        }

        // The key must equal FcmTokenSender's fully qualified class name; renaming that class
        // means updating this string.
        app.workerFactory = new f.m.a.a(Collections.singletonMap(
                "com.pelmetra.dailyhoroscope.network.FcmTokenSender",
                provider));
    }

    /**
     * Builds on getApiService, which builds on getRetrofit, so the first call nests the
     * repository, apiService and retrofit locks in that order.
     */
    public final HoroscopeApi getRepository() {
        Object repository = this.repository;
        if (repository instanceof i.b.b_2) {
            synchronized (repository) {
                repository = this.repository;
                if (repository instanceof i.b.b_2) {
                    repository = f.v.a.S(getApiService());
                    i.b.a.a(this.repository, repository);
                    this.repository = repository;
                }
            }
        }
        return (HoroscopeApi) (repository);
    }

    public final c0 getRetrofit() {
        Object retrofit = this.retrofit;
        if (retrofit instanceof i.b.b_2) {
            synchronized (retrofit) {
                retrofit = this.retrofit;
                if (retrofit instanceof i.b.b_2) {
                    retrofit = f.v.a.T(h.d.b.c.a.V2(appModule));
                    i.b.a.a(this.retrofit, retrofit);
                    this.retrofit = retrofit;
                }
            }
        }
        return (c0) (retrofit);
    }

    public final m.c0 getApiService() {
        Object apiService = this.apiService;
        if (apiService instanceof i.b.b_2) {
            synchronized (apiService) {
                apiService = this.apiService;
                if (apiService instanceof i.b.b_2) {
                    apiService =
                            f.v.a.U(getRetrofit(), "https://horoscope-api.example");
                    i.b.a.a(this.apiService, apiService);
                    this.apiService = apiService;
                }
            }
        }
        return (m.c0) (apiService);
    }

    public final SharedPreferences getSharedPreferences() {
        Object sharedPreferences = this.sharedPreferences;
        if (sharedPreferences instanceof i.b.b_2) {
            synchronized (sharedPreferences) {
                sharedPreferences = this.sharedPreferences;
                if (sharedPreferences instanceof i.b.b_2) {
                    // Renaming "appPref" points the app at a new, empty preferences file; stored
                    // values stay in the old one.
                    sharedPreferences = h.d.b.c.a.V2(appModule)
                            .getSharedPreferences("appPref", Context.MODE_PRIVATE);
                    i.b.a.a(this.sharedPreferences, sharedPreferences);
                    this.sharedPreferences = sharedPreferences;
                }
            }
        }
        return (SharedPreferences) sharedPreferences;
    }

    public final AppPreferences getTokenStore() {
        Object tokenStore = this.tokenStore;
        if (tokenStore instanceof i.b.b_2) {
            synchronized (tokenStore) {
                tokenStore = this.tokenStore;
                if (tokenStore instanceof i.b.b_2) {
                    // Wraps the shared SharedPreferences singleton, so the token store and any
                    // other reader see the same file.
                    tokenStore = new AppPreferences(getSharedPreferences());
                    i.b.a.a(this.tokenStore, tokenStore);
                    this.tokenStore = tokenStore;
                }
            }
        }
        return (AppPreferences) (tokenStore);
    }

    public final class AppComponentBuilder implements i.a.a.c.a.b_2 {

        public AppComponentBuilder(FcmTokenSenderFactory unused) {
        }
    }

    public final class ServiceComponentImpl extends ServiceComponent {

        /**
         * Scoped per ServiceComponentImpl instance, not app-wide; each instance builds its own on
         * the first b().
         */
        public volatile Object scopedModule = new i.b.b_2();

        public ServiceComponentImpl(FcmTokenSenderFactory unused) {
        }

        @Override
        public i.a.a.c.a.a a() {
            return new ActivityComponentBuilder(null);
        }

        @Override
        public i.a.a.a b() {
            // Same double-checked locking as the outer getters, keyed on this instance's sentinel.
            Object scopedModule = this.scopedModule;
            if (scopedModule instanceof i.b.b_2) {
                synchronized (scopedModule) {
                    scopedModule = this.scopedModule;
                    if (scopedModule instanceof i.b.b_2) {
                        scopedModule = new i.a.a.c.c.c.d_2();
                        i.b.a.a(this.scopedModule, scopedModule);
                        this.scopedModule = scopedModule;
                    }
                }
            }
            return (i.a.a.a) (scopedModule);
        }

        public final class ActivityComponentBuilder implements i.a.a.c.a.a {

            public Activity activity;

            public ActivityComponentBuilder(FcmTokenSenderFactory unused) {
            }
        }

        public final class ActivityInjector extends ActivityComponent {

            public ActivityInjector(Activity activity) {
            }

            @Override
            public void inject(MainActivity activity) {
                // The token store and analytics are app-wide singletons; the interstitial callback
                // is new for every injection.
                activity.appPref = getTokenStore();
                activity.interstitialAdLoadCallback = new InterstitialLoadCallback();
                activity.analytics = getFirebaseAnalytics();
            }

            @Override
            public void inject(HoroscopeDetailsActivity activity) {
                activity.analytics = getFirebaseAnalytics();
            }

            @Override
            public i.a.a.c.b.b_2 b() {
                // Throws ClassCastException if the application context is not an Application, and
                // NullPointerException with this message if it is null.
                Application application = (Application) (AppComponentImpl.this.appModule.a.getApplicationContext());
                Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                // Kept equal to the key returned by SignDetailsViewModelModule.a() and to
                // SignDetailsViewModel's class name.
                Set<String> viewModelNames = Collections.singleton(
                        "com.pelmetra.dailyhoroscope.signdetails.SignDetailsViewModel");
                ViewModelComponentBuilder viewModelBuilder = new ViewModelComponentBuilder(null);
                return new i.a.a.c.b.b_2(application, viewModelNames,
                        viewModelBuilder);
            }
        }

        public final class ViewModelComponentBuilder implements i.a.a.c.a.d_2 {

            public e0 stateHandle;

            public ViewModelComponentBuilder(FcmTokenSenderFactory unused) {
            }
        }

        public final class SignDetailsViewModelModule extends ViewModelComponent {

            public volatile j.a.a<SignDetailsViewModel> signDetailsProvider;

            public SignDetailsViewModelModule(e0 stateHandle) {
            }

            @Override
            public Map<String, j.a.a<h0>> a() {
                // The provider is created on the first call and reused; it builds a new view model
                // on every get.
                Object signDetailsProvider = this.signDetailsProvider;
                if (signDetailsProvider == null) {
                    signDetailsProvider = new SignDetailsViewModelProvider<SignDetailsViewModel>(0);
                    this.signDetailsProvider = (j.a.a<SignDetailsViewModel>) signDetailsProvider;
                }
                return (Map) Collections.<String, j.a.a<h0>>singletonMap(
                        "com.pelmetra.dailyhoroscope.signdetails.SignDetailsViewModel",
                        (j.a.a<h0>) (signDetailsProvider));
            }

            private ServiceComponentImpl getServiceComponent() {
                return ServiceComponentImpl.this;
            }

            public final class SignDetailsViewModelProvider<T> implements j.a.a<T> {

                public SignDetailsViewModelProvider(int id) {
                }

                @Override
                @SuppressWarnings(
                        "unchecked"
                )
                public T get() {
                    // A new view model each call; the repository and analytics come from the outer
                    // component's cached singletons.
                    return (T) new SignDetailsViewModel(getServiceComponent().getAppComponent().getRepository(),
                            getServiceComponent().getAppComponent().getFirebaseAnalytics());
                }
            }
        }

        private AppComponentImpl getAppComponent() {
            return AppComponentImpl.this;
        }
    }

    public final class FirebaseMessagingInjector extends FragmentComponent {

        public FirebaseMessagingInjector(Service service) {
        }

        @Override
        public void inject(FirebaseMessagingManager fcm) {
            // The token store is the same app-wide instance that MainActivity receives.
            fcm.appPref = getTokenStore();
            // The work manager uses the same double-checked locking, held on the outer component
            // so all injections share one.
            Object workManager = AppComponentImpl.this.workManager;
            if (workManager instanceof i.b.b_2) {
                synchronized (workManager) {
                    workManager = AppComponentImpl.this.workManager;
                    if (workManager instanceof i.b.b_2) {
                        Context context = h.d.b.c.a.V2(appModule);
                        workManager = l_2.d(context);
                        i.b.a.a(AppComponentImpl.this.workManager, workManager);
                        AppComponentImpl.this.workManager = workManager;
                    }
                }
            }
            fcm.workManager = (r) workManager;
        }
    }

    public final class ServiceComponentBuilder implements i.a.a.c.a.c {

        public Service service;

        public ServiceComponentBuilder(FcmTokenSenderFactory unused) {
        }
    }

    public final class WorkerFactoryProvider<T> implements j.a.a<T> {

        public WorkerFactoryProvider(int id) {
        }

        @Override
        @SuppressWarnings({
                "unchecked",
                "rawtypes"
        })
        public T get() {
            // A new factory per get(); all factories read the same component singletons.
            return (T) new FcmTokenSenderFactory(AppComponentImpl.this);
        }
    }
}
