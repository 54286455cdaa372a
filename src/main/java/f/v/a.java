package f.v;

import android.content.Context;

import app.messaging.HoroscopeApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds AppComponentImpl's network singletons: the HTTP client, Retrofit with the Moshi adapters
 * that @JsonClass names, and the HoroscopeApi service.
 */
public final class a {

    private a() {
    }

    public static HoroscopeApi S(Retrofit retrofit) {
        return retrofit.create(HoroscopeApi.class);
    }

    public static OkHttpClient T(Context context) {
        return new OkHttpClient.Builder().build();
    }

    /**
     * The system property horoscope.api.url, when set, replaces the given base url.
     */
    public static Retrofit U(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("horoscope.api.url", baseUrl))
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create())
                .build();
    }
}
