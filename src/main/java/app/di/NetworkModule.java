/*
 * Supplies the networking objects as static factory methods that chain together. The OkHttp client
 * feeds provideRetrofit, and provideHoroscopeApi turns the resulting Retrofit instance into the
 * HoroscopeApi implementation, so callers must build them in that order.
 */
package app.di;

import android.content.Context;

import app.messaging.HoroscopeApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds AppComponentImpl's network singletons: the HTTP client, Retrofit with the Moshi adapters
 * that @JsonClass names, and the HoroscopeApi service.
 */
public final class NetworkModule {

    private NetworkModule() {
    }

    public static HoroscopeApi provideHoroscopeApi(Retrofit retrofit) {
        return retrofit.create(HoroscopeApi.class);
    }

    public static OkHttpClient provideOkHttpClient(Context context) {
        return new OkHttpClient.Builder().build();
    }

    /**
     * The system property horoscope.api.url, when set, replaces the given base url.
     */
    public static Retrofit provideRetrofit(OkHttpClient client, String baseUrl) {
        // Retrofit rejects a base url whose path does not end in a slash, and that holds just as
        // much for a value taken from the system property.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("horoscope.api.url", baseUrl))
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create())
                .build();
    }
}
