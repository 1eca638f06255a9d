package com.jalvavo.music.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

/**
 * Retrofit clients for the app's backend (user, tasks, config and the online catalogue) and for
 * SoundCloud. Their base URLs are settings: the system properties {@code app.api.url} and
 * {@code app.soundcloud.url}, read when a client is first built.
 */
public class ApiClient {

    static final String DEFAULT_API_URL = "https://api.music-app.example/";
    static final String DEFAULT_SOUND_CLOUD_URL = "https://api.soundcloud.com/";

    private static Retrofit retrofit;
    private static Retrofit soundCloud;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = build(System.getProperty("app.api.url", DEFAULT_API_URL));
        }
        return retrofit;
    }

    public static synchronized Retrofit getSoundCloudInstance() {
        if (soundCloud == null) {
            soundCloud = build(System.getProperty("app.soundcloud.url", DEFAULT_SOUND_CLOUD_URL));
        }
        return soundCloud;
    }

    private static Retrofit build(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
