/*
 * Retrofit interface whose GETs are resolved against the base URL. The lookups take the service
 * method name as a query parameter, and the two chart calls fix their method and ask for at most
 * five entries each.
 */
package music.commonlibrary.utils.lastfm;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LastFMRequest {
    @GET("?api_key=YOUR_LASTFM_API_KEY&format=json")
    Call<LastFMArtist> getArtist(@Query("method") String method, @Query("artist") String artist);

    @GET("?api_key=YOUR_LASTFM_API_KEY&format=json")
    Call<LastFMAlbum> getAlbum(@Query("method") String method, @Query("artist") String artist, @Query("album") String album);

    @GET("?method=chart.gettoptracks&api_key=YOUR_LASTFM_API_KEY&format=json&limit=5")
    Call<LastFMTopTrack> getTopTracks();

    @GET("?method=chart.gettopartists&api_key=YOUR_LASTFM_API_KEY&format=json&limit=5")
    Call<LastFMTopArtist> getTopArtists();
}
