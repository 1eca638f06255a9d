package com.jalvavo.music.soundcloud;

import com.jalvavo.music.viewmodels.library.libraryBean.SoundCloudSongsBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The SoundCloud API calls of the app. */
public interface SoundConfigRequest {
    /** The tracks that match a query, best first. */
    @GET("tracks")
    Call<List<SoundCloudMusic>> searchTracks(@Query("q") String query, @Query("limit") int limit, @Query("offset") int offset);

    /** The songs of a playlist (a chart) by its key. */
    @GET("playlists/{key}")
    Call<SoundCloudSongsBean> getPlaylistConfig(@Path("key") String key);
}
