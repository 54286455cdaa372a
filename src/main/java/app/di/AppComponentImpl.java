/*
 * Wires the app's dependencies by hand. One AppComponentImpl per application holds app-wide
 * singletons: the HTTP client, Retrofit, HoroscopeApi, shared preferences, AppPreferences,
 * analytics and WorkManager. Nested inner classes for retained-activity, activity, view-model and
 * service scope reach these singletons through the enclosing instance. Each singleton getter
 * builds its object on the first call under double-checked locking and returns the stored value
 * after that. Builders return fresh scope objects whose inject methods write singletons into
 * fields of MainActivity, HoroscopeDetailsActivity, FirebaseMessagingManager and App, while the
 * worker and view-model providers create a new object on every get().
 */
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

import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AppComponentImpl extends AppComponent {

    /**
     * Source of the application Context that every Context-dependent singleton here is built from.
     */
    public final ApplicationContextModule appModule;
    /**
     * Created on the first inject(App) and reused afterwards; it stays null until then.
     */
    public volatile Provider<?> workerFactoryProvider;
    // Lazily created singletons: each field holds a sentinel until its first use.
    public volatile Object retrofit = new MemoizedSentinel();
    /**
     * Holds the Retrofit from getRetrofit; the field names here do not follow their contents,
     * since retrofit holds the OkHttpClient and repository holds the HoroscopeApi.
     */
    public volatile Object apiService = new MemoizedSentinel();
    public volatile Object repository = new MemoizedSentinel();
    public volatile Object sharedPreferences = new MemoizedSentinel();
    /**
     * AppPreferences wrapper over the sharedPreferences singleton, built by getTokenStore.
     */
    public volatile Object tokenStore = new MemoizedSentinel();
    public volatile Object firebaseAnalytics = new MemoizedSentinel();
    /**
     * Built only inside FirebaseMessagingInjector.inject, never by a getter of this class.
     */
    public volatile Object workManager = new MemoizedSentinel();

    /**
     * Keeps the context module; no singleton is built until its getter first runs.
     */
    public AppComponentImpl(ApplicationContextModule appModuleParam, final FcmTokenSenderFactory fcmSenderFactory) {
        this.appModule = appModuleParam;
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Each call returns a new builder whose build() wraps the Service it was given in a
        // FirebaseMessagingInjector.
        return new ServiceComponentBuilder(null);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder, and each build() yields a separate
        // ActivityRetainedComponentImpl with its own lifecycle field.
        return new ActivityRetainedComponentBuilder(null);
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        // Reads the volatile field once; after the first build, this fast path returns without
        // taking any lock.
        Object firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics instanceof MemoizedSentinel) {
            // Locks on the sentinel itself, which every caller sees until the field is replaced,
            // then rereads so that a thread that waited does not build a second instance.
            synchronized (firebaseAnalytics) {
                firebaseAnalytics = this.firebaseAnalytics;
                if (firebaseAnalytics instanceof MemoizedSentinel) {
                    firebaseAnalytics = FirebaseAnalytics.getInstance(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
                    // Throws if the field was already set to a different object while this one was
                    // being built, such as by a recursive call.
                    DoubleCheck.reentrantCheck(this.firebaseAnalytics, firebaseAnalytics);
                    this.firebaseAnalytics = firebaseAnalytics;
                }
            }
        }
        return (FirebaseAnalytics) (firebaseAnalytics);
    }

    @Override
    public void inject(App app) {
        // Reuses the stored provider on later injections, so every factory built here shares one
        // provider.
        Provider<?> provider = workerFactoryProvider;
        if (provider == null) {
            provider = new WorkerFactoryProvider<>(0);
            workerFactoryProvider = provider;
        }

        // The key must equal the worker's fully qualified class name, because the factory looks
        // providers up by the worker class name WorkManager passes in; a name not in this map
        // finds no provider here.
        app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory((Map) Collections.singletonMap(
                "com.pelmetra.dailyhoroscope.network.FcmTokenSender",
                provider));
    }

    /**
     * Builds on getRetrofit, which builds on getOkHttpClient, so the first call nests the
     * repository, apiService and retrofit locks in that order.
     */
    public final HoroscopeApi getHoroscopeApi() {
        // The field named repository caches the HoroscopeApi.
        Object repository = this.repository;
        if (repository instanceof MemoizedSentinel) {
            synchronized (repository) {
                repository = this.repository;
                if (repository instanceof MemoizedSentinel) {
                    // Builds the API from the shared Retrofit, which may itself build Retrofit and
                    // the OkHttpClient during this first call.
                    repository = NetworkModule.provideHoroscopeApi(getRetrofit());
                    DoubleCheck.reentrantCheck(this.repository, repository);
                    this.repository = repository;
                }
            }
        }
        return (HoroscopeApi) (repository);
    }

    public final OkHttpClient getOkHttpClient() {
        // The field named retrofit caches the OkHttpClient.
        Object retrofit = this.retrofit;
        if (retrofit instanceof MemoizedSentinel) {
            synchronized (retrofit) {
                retrofit = this.retrofit;
                if (retrofit instanceof MemoizedSentinel) {
                    // Builds the client once from the application Context through NetworkModule;
                    // getRetrofit is its only caller here.
                    retrofit = NetworkModule.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
                    DoubleCheck.reentrantCheck(this.retrofit, retrofit);
                    this.retrofit = retrofit;
                }
            }
        }
        return (OkHttpClient) (retrofit);
    }

    public final Retrofit getRetrofit() {
        // The field named apiService caches the Retrofit instance.
        Object apiService = this.apiService;
        if (apiService instanceof MemoizedSentinel) {
            synchronized (apiService) {
                apiService = this.apiService;
                if (apiService instanceof MemoizedSentinel) {
                    // Retrofit is built on the shared client with a fixed base URL, so changing
                    // the URL here changes every API call made through getHoroscopeApi.
                    apiService =
                            NetworkModule.provideRetrofit(getOkHttpClient(), "https://horoscope-api.example");
                    DoubleCheck.reentrantCheck(this.apiService, apiService);
                    this.apiService = apiService;
                }
            }
        }
        return (Retrofit) (apiService);
    }

    public final SharedPreferences getSharedPreferences() {
        Object sharedPreferences = this.sharedPreferences;
        if (sharedPreferences instanceof MemoizedSentinel) {
            synchronized (sharedPreferences) {
                sharedPreferences = this.sharedPreferences;
                if (sharedPreferences instanceof MemoizedSentinel) {
                    // Opens the preferences file appPref in MODE_PRIVATE, which limits it to this
                    // app.
                    sharedPreferences = ApplicationContextModule_ProvideContextFactory.provideContext(appModule)
                            .getSharedPreferences("appPref", Context.MODE_PRIVATE);
                    DoubleCheck.reentrantCheck(this.sharedPreferences, sharedPreferences);
                    this.sharedPreferences = sharedPreferences;
                }
            }
        }
        return (SharedPreferences) sharedPreferences;
    }

    public final AppPreferences getTokenStore() {
        Object tokenStore = this.tokenStore;
        if (tokenStore instanceof MemoizedSentinel) {
            synchronized (tokenStore) {
                tokenStore = this.tokenStore;
                if (tokenStore instanceof MemoizedSentinel) {
                    // Wraps the shared preferences, so the first call nests the tokenStore lock
                    // around the sharedPreferences lock.
                    tokenStore = new AppPreferences(getSharedPreferences());
                    DoubleCheck.reentrantCheck(this.tokenStore, tokenStore);
                    this.tokenStore = tokenStore;
                }
            }
        }
        return (AppPreferences) (tokenStore);
    }

    /**
     * Builder handed out by retainedComponentBuilder; build() needs no setup calls beforehand.
     */
    public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

        public ActivityRetainedComponentBuilder(FcmTokenSenderFactory unused) {
        }

        @Override
        public ActivityRetainedComponentImpl build() {
            return new ActivityRetainedComponentImpl(null);
        }
    }

    /**
     * Inner class, so its calls to getTokenStore, getFirebaseAnalytics and the other getters reach
     * the app-wide singletons of the enclosing AppComponentImpl.
     */
    public final class ActivityRetainedComponentImpl extends ServiceComponent {

        /**
         * Scoped per ActivityRetainedComponentImpl instance, not app-wide; each instance builds its
         * own on the first getActivityRetainedLifecycle().
         */
        public volatile Object scopedModule = new MemoizedSentinel();

        public ActivityRetainedComponentImpl(FcmTokenSenderFactory unused) {
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(null);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            Object scopedModule = this.scopedModule;
            if (scopedModule instanceof MemoizedSentinel) {
                synchronized (scopedModule) {
                    scopedModule = this.scopedModule;
                    if (scopedModule instanceof MemoizedSentinel) {
                        // Creates the lifecycle once per retained component, using the same
                        // double-checked pattern as the app-level getters.
                        scopedModule = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        DoubleCheck.reentrantCheck(this.scopedModule, scopedModule);
                        this.scopedModule = scopedModule;
                    }
                }
            }
            return (ActivityRetainedLifecycle) (scopedModule);
        }

        /**
         * Collects the Activity through activity(); build() then returns a new ActivityInjector
         * for it.
         */
        public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

            public Activity activity;

            public ActivityComponentBuilder(FcmTokenSenderFactory unused) {
            }

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityInjector build() {
                return new ActivityInjector(activity);
            }
        }

        /**
         * Injects activity fields from the enclosing AppComponentImpl, so all activities share one
         * AppPreferences and one FirebaseAnalytics.
         */
        public final class ActivityInjector extends ActivityComponent {

            public ActivityInjector(Activity activity) {
            }

            @Override
            public void inject(MainActivity activity) {
                activity.appPref = getTokenStore();
                // Unlike the shared fields, each injection gets a new InterstitialLoadCallback.
                activity.interstitialAdLoadCallbackImpl = new InterstitialLoadCallback();
                activity.analytics = getFirebaseAnalytics();
            }

            @Override
            public void inject(HoroscopeDetailsActivity activity) {
                activity.analytics = getFirebaseAnalytics();
            }

            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                // Takes the Application from the module's Context; the cast throws
                // ClassCastException if getApplicationContext does not return an Application.
                Application application = (Application) (ApplicationContextModule_ProvideContextFactory.provideContext(appModule).getApplicationContext());
                // A null application fails here with a NullPointerException that carries this
                // message.
                Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                // Kept equal to the key of SignDetailsViewModelModule.getHiltViewModelMap() and to
                // SignDetailsViewModel's class name.
                Set<String> viewModelNames = Collections.singleton(
                        "com.pelmetra.dailyhoroscope.signdetails.SignDetailsViewModel");
                // Each factory request gets a fresh builder, and each view model later built
                // through that factory gets its own SignDetailsViewModelModule from it.
                ViewModelComponentBuilder viewModelBuilder = new ViewModelComponentBuilder(null);
                // The factory hands only view models whose class name is in viewModelNames to the
                // view-model component; all others go to the default factory.
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelNames,
                        viewModelBuilder);
            }
        }

        public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

            /**
             * Holds the handle given through savedStateHandle(); build() passes it to the new
             * SignDetailsViewModelModule.
             */
            public SavedStateHandle stateHandle;

            public ViewModelComponentBuilder(FcmTokenSenderFactory unused) {
            }

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.stateHandle = handle;
                return this;
            }

            @Override
            public SignDetailsViewModelModule build() {
                return new SignDetailsViewModelModule(stateHandle);
            }
        }

        public final class SignDetailsViewModelModule extends ViewModelComponent {

            /**
             * Null until the first getHiltViewModelMap call, then reused by later calls on this
             * module.
             */
            public volatile Provider<SignDetailsViewModel> signDetailsProvider;

            public SignDetailsViewModelModule(SavedStateHandle stateHandle) {
            }

            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                Object signDetailsProvider = this.signDetailsProvider;
                if (signDetailsProvider == null) {
                    signDetailsProvider = new SignDetailsViewModelProvider<SignDetailsViewModel>(0);
                    this.signDetailsProvider = (Provider<SignDetailsViewModel>) signDetailsProvider;
                }
                // One-entry map; its key must match the name in viewModelNames for Hilt to find
                // this provider.
                return (Map) Collections.<String, Provider<ViewModel>>singletonMap(
                        "com.pelmetra.dailyhoroscope.signdetails.SignDetailsViewModel",
                        (Provider<ViewModel>) (signDetailsProvider));
            }

            private ActivityRetainedComponentImpl getRetainedComponent() {
                // Returns the enclosing retained component, which is the route by which providers
                // reach the app-wide singletons.
                return ActivityRetainedComponentImpl.this;
            }

            /**
             * Each get() builds a new SignDetailsViewModel; only the API and the analytics it
             * receives are shared.
             */
            public final class SignDetailsViewModelProvider<T> implements Provider<T> {

                public SignDetailsViewModelProvider(int id) {
                }

                @Override
                @SuppressWarnings(
                        "unchecked"
                )
                public T get() {
                    // The first view model may trigger building the whole HTTP, Retrofit and API
                    // chain on the calling thread.
                    return (T) new SignDetailsViewModel(getRetainedComponent().getAppComponent().getHoroscopeApi(),
                            getRetainedComponent().getAppComponent().getFirebaseAnalytics());
                }
            }
        }

        private AppComponentImpl getAppComponent() {
            return AppComponentImpl.this;
        }
    }

    /**
     * Service-scope injector for FirebaseMessagingManager; it reads the singletons of the
     * enclosing component directly.
     */
    public final class FirebaseMessagingInjector extends FragmentComponent {

        public FirebaseMessagingInjector(Service service) {
        }

        @Override
        public void inject(FirebaseMessagingManager fcm) {
            fcm.appPref = getTokenStore();
            // WorkManager is cached only here, with the same double-checked locking as the
            // app-level getters, and is shared with later service injections.
            Object workManager = AppComponentImpl.this.workManager;
            if (workManager instanceof MemoizedSentinel) {
                synchronized (workManager) {
                    workManager = AppComponentImpl.this.workManager;
                    if (workManager instanceof MemoizedSentinel) {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
                        // Asks WorkManager for its instance using the application Context.
                        workManager = WorkManager.getInstance(context);
                        DoubleCheck.reentrantCheck(AppComponentImpl.this.workManager, workManager);
                        AppComponentImpl.this.workManager = workManager;
                    }
                }
            }
            fcm.workManager = (WorkManager) workManager;
        }
    }

    public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {

        public Service service;

        public ServiceComponentBuilder(FcmTokenSenderFactory unused) {
        }

        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = service;
            return this;
        }

        @Override
        public FirebaseMessagingInjector build() {
            // Each build() returns a new injector, and the Service set through service() is passed
            // along to it.
            return new FirebaseMessagingInjector(service);
        }
    }

    /**
     * Provider behind the worker map; every get() returns a new FcmTokenSenderFactory bound to
     * this component.
     */
    public final class WorkerFactoryProvider<T> implements Provider<T> {

        public WorkerFactoryProvider(int id) {
        }

        @Override
        @SuppressWarnings({
                "unchecked",
                "rawtypes"
        })
        public T get() {
            return (T) new FcmTokenSenderFactory(AppComponentImpl.this);
        }
    }
}
