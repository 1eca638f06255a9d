package com.jalvavo.music.net.request;

import music.commonlibrary.cloudDataSource.CloudMusicObtain;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A page of the videos of one catalogue list: size videos from the offset token ("null" for the
 * first page), as a JSON array of CloudMedia.
 */
public interface PlayListMusicRequest {

    @GET("Catalogue/PlayList")
    Call<ResponseBody> getPlayList(@Query("ListId") String listId, @Query("Tag") CloudMusicObtain.CloudMusicTag tag,
                                   @Query("Token") String token, @Query("Size") int size);
}
