package com.jalvavo.music.soundcloud;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Searches YouTube videos page by page through the YouTube Data API, whose base URL is the system
 * property {@code app.youtube.url}. Answers come on the main thread; a failed request answers
 * with null.
 */
public class YouTubeConfigManager {
    static final int PAGE_SIZE = 10;
    private static final String DEFAULT_URL = "https://www.googleapis.com/youtube/v3/";
    private final Search search = new Retrofit.Builder()
            .baseUrl(System.getProperty("app.youtube.url", DEFAULT_URL))
            .client(new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Search.class);

    /** The search call of the Data API (search.list), videos only. */
    interface Search {
        @GET("search?part=snippet&type=video")
        Call<YoutubeVideoData> search(@Query("q") String query, @Query("maxResults") int maxResults, @Query("pageToken") String pageToken);
    }

    /** Searches from a page token ("" for the first page); the callback gets the page and the flag back. */
    public void refreshConfig(Context context, String query, String pageToken, final YoutubeConfigCallBack callback, final boolean flag) {
        search(query, pageToken).enqueue(new Callback<YoutubeVideoData>() {
            @Override
            public void onResponse(Call<YoutubeVideoData> call, Response<YoutubeVideoData> response) {
                callback.onYoutubeDataResponse(response.body(), flag);
            }

            @Override
            public void onFailure(Call<YoutubeVideoData> call, Throwable t) {
                callback.onYoutubeDataResponse(null, flag);
            }
        });
    }

    /** Loads the page of a token; the callback gets it with true when it was the last page. */
    public void reLoadingConfig(Context context, String query, String pageToken, final YoutubeConfigCallBack callback) {
        search(query, pageToken).enqueue(new Callback<YoutubeVideoData>() {
            @Override
            public void onResponse(Call<YoutubeVideoData> call, Response<YoutubeVideoData> response) {
                YoutubeVideoData page = response.body();
                callback.onYoutubeDataReloading(page, page == null || page.getNextPageToken() == null);
            }

            @Override
            public void onFailure(Call<YoutubeVideoData> call, Throwable t) {
                callback.onYoutubeDataReloading(null, false);
            }
        });
    }

    private Call<YoutubeVideoData> search(String query, String pageToken) {
        return search.search(query, PAGE_SIZE, TextUtils.isEmpty(pageToken) ? null : pageToken);
    }
}
