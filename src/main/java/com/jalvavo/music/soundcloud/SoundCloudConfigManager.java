package com.jalvavo.music.soundcloud;

import android.content.Context;

import com.jalvavo.music.net.ApiClient;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.viewmodels.library.libraryBean.SoundCloudSongsBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches SoundCloud page by page and loads the chart that the cloud config names. Answers come
 * on the main thread; a failed request answers with null.
 */
public class SoundCloudConfigManager {
    static final int PAGE_SIZE = 10;
    private final SoundConfigRequest request = ApiClient.getSoundCloudInstance().create(SoundConfigRequest.class);
    /** Where the next page of the current search starts. */
    private int offset;

    /** Searches from the first page; the callback gets the tracks through onDataResponse. */
    public void refreshConfig(Context context, String query, final SoundConfigCallBack callback) {
        offset = 0;
        request.searchTracks(query, PAGE_SIZE, 0).enqueue(new Callback<List<SoundCloudMusic>>() {
            @Override
            public void onResponse(Call<List<SoundCloudMusic>> call, Response<List<SoundCloudMusic>> response) {
                List<SoundCloudMusic> tracks = response.body();
                offset = tracks == null ? 0 : tracks.size();
                callback.onDataResponse(tracks);
            }

            @Override
            public void onFailure(Call<List<SoundCloudMusic>> call, Throwable t) {
                callback.onDataResponse(null);
            }
        });
    }

    /**
     * Loads the next page of the search; the callback gets it through onDataReloading, with true
     * when it was the last page.
     */
    public void reLoadingConfig(Context context, String query, final SoundConfigCallBack callback) {
        request.searchTracks(query, PAGE_SIZE, offset).enqueue(new Callback<List<SoundCloudMusic>>() {
            @Override
            public void onResponse(Call<List<SoundCloudMusic>> call, Response<List<SoundCloudMusic>> response) {
                List<SoundCloudMusic> tracks = response.body();
                int size = tracks == null ? 0 : tracks.size();
                offset += size;
                callback.onDataReloading(tracks, size < PAGE_SIZE);
            }

            @Override
            public void onFailure(Call<List<SoundCloudMusic>> call, Throwable t) {
                callback.onDataReloading(null, false);
            }
        });
    }

    /** Loads the chart that the cloud config names; the callback gets it through onDataResponse. */
    public void requestPlaylistConfig(Context context, final SoundConfigCallBack callback) {
        request.getPlaylistConfig(AppPreferences.getInstance(context).getSoundCloudPlaylist()).enqueue(new Callback<SoundCloudSongsBean>() {
            @Override
            public void onResponse(Call<SoundCloudSongsBean> call, Response<SoundCloudSongsBean> response) {
                callback.onDataResponse(response.body());
            }

            @Override
            public void onFailure(Call<SoundCloudSongsBean> call, Throwable t) {
                callback.onDataResponse(null);
            }
        });
    }
}
