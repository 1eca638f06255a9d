package com.jalvavo.music.net.request;

import music.commonlibrary.cloudDataSource.CloudMusicObtain;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The online catalogue's channels for a country: a JSON array of CloudChannel.
 */
public interface ChannelsRequest {

    @GET("Catalogue/Channels")
    Call<ResponseBody> getChannels(@Query("Country") String country, @Query("Tag") CloudMusicObtain.CloudMusicTag tag);
}
