/*
 * Calls the Last.fm web service through the LastFMRequest Retrofit interface, with Gson turning
 * each JSON reply into the bean classes. Artist info comes back synchronously and album info
 * through a Callback; any failure gives null. cacheTopRanking fetches both charts one after the
 * other on an io thread, merges their names in random order and stores them as JSON in
 * preferences. Every call builds its own Retrofit client, so the methods share no state and need
 * no call order.
 */
package music.commonlibrary.utils.lastfm;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import music.commonlibrary.net.http.HttpClientConfig;
import music.commonlibrary.utils.Logger;
import music.commonlibrary.utils.prefs.PreferenceHelper;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LastFMClient {

    /**
     * HttpClientConfig adjusts the OkHttp builder before build() so its settings take effect. The
     * app.lastfm.url system property can replace the default base URL, and Retrofit rejects a base
     * URL that does not end in a slash.
     */
    private Retrofit createRetrofit(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpClientConfig.apply(context, builder);
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("app.lastfm.url", "http://ws.audioscrobbler.com/2.0/"))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 获取艺术家信息
     */
    public ArtistBean fetchArtistInfo(Context context, String artistName) {
        LastFMRequest request = createRetrofit(context).create(LastFMRequest.class);
        Call<LastFMArtist> call = request.getArtist("artist.getInfo", artistName);
        try {
            // execute() blocks until the reply arrives, so this method must be called off the
            // Android main thread.
            Response<LastFMArtist> response = call.execute();
            // A non-2xx reply, an empty body or a body without an artist falls through to null,
            // the same result as an IOException.
            if (response != null && response.isSuccessful()) {
                LastFMArtist body = response.body();
                if (body != null && body.getArtist() != null) {
                    return body.getArtist();
                }
            }
        } catch (IOException e) {
            Logger.log("request Last FM Artist failed : " + e.getMessage());
        }
        return null;
    }

    /**
     * 获取专辑信息
     */
    public void fetchAlbumInfo(Context context, String artistName, String albumName, final Callback callback) {
        LastFMRequest request = createRetrofit(context).create(LastFMRequest.class);
        Call<LastFMAlbum> call = request.getAlbum("album.getInfo", artistName, albumName);
        // On Android, Retrofit runs the request in the background and delivers these callbacks on
        // the main thread. Only one of the two runs, so callback gets exactly one result.
        call.enqueue(new retrofit2.Callback<LastFMAlbum>() {
            @Override
            public void onResponse(Call<LastFMAlbum> call, Response<LastFMAlbum> response) {
                // onResponse also fires for HTTP errors, where body() is null, so those replies
                // end in onResult(null).
                LastFMAlbum body = response.body();
                if (body != null && body.getAlbum() != null) {
                    callback.onResult(body.getAlbum());
                    return;
                }
                callback.onResult(null);
            }

            @Override
            public void onFailure(Call<LastFMAlbum> call, Throwable t) {
                Logger.log("request Last FM Album failed : " + t.getMessage());
                callback.onResult(null);
            }
        });
    }

    /**
     * 获取排行榜前列的歌曲和艺术家名称，打乱顺序后以JSON缓存
     */
    public void cacheTopRanking(final Context context) {
        // subscribeOn runs this body on an io thread, where its blocking execute() calls are
        // allowed; observeOn moves onNext, and so cacheRanking, to the main thread.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                LastFMRequest request = createRetrofit(context.getApplicationContext()).create(LastFMRequest.class);
                // An IOException here leaves subscribe and goes to onError, so nothing is cached.
                Response<LastFMTopTrack> trackResponse = request.getTopTracks().execute();
                LastFMTopTrack trackBody;
                List<TrackInfoBean> trackInfoBeanList = null;
                // Every level of the reply is null-checked. The track list is kept only if it has
                // entries; otherwise it stays null.
                if (trackResponse != null &&
                        trackResponse.body() != null &&
                        (trackBody = trackResponse.body()) != null &&
                        trackBody.getTracks() != null &&
                        trackBody.getTracks().getTrack() != null &&
                        trackBody.getTracks().getTrack().size() > 0) {
                    trackInfoBeanList = trackBody.getTracks().getTrack();
                }
                // The artist chart is requested even when the track chart came back empty.
                Response<LastFMTopArtist> artistResponse = request.getTopArtists().execute();
                LastFMTopArtist artistBody;
                List<ArtistInfoBean> artistInfoBeanList = null;
                if (artistResponse != null &&
                        artistResponse.body() != null &&
                        (artistBody = artistResponse.body()) != null &&
                        artistBody.getArtists() != null &&
                        artistBody.getArtists().getArtist() != null &&
                        artistBody.getArtists().getArtist().size() > 0) {
                    artistInfoBeanList = artistBody.getArtists().getArtist();
                }
                // The ranking is built only when both charts have entries. Example: five tracks,
                // one without a name, plus five artists gives 4 + 5 = 9 names.
                if (trackInfoBeanList != null && trackInfoBeanList.size() > 0 && artistInfoBeanList != null && artistInfoBeanList.size() > 0) {
                    ArrayList<String> rankingList = new ArrayList<>(trackInfoBeanList.size() + artistInfoBeanList.size());
                    for (TrackInfoBean trackInfoBean : trackInfoBeanList) {
                        if (!TextUtils.isEmpty(trackInfoBean.getName())) {
                            rankingList.add(trackInfoBean.getName());
                        }
                    }
                    for (ArtistInfoBean artistInfoBean : artistInfoBeanList) {
                        if (!TextUtils.isEmpty(artistInfoBean.getName())) {
                            rankingList.add(artistInfoBean.getName());
                        }
                    }
                    // Shuffling mixes track and artist names, so the cached order changes on each
                    // refresh.
                    Collections.shuffle(rankingList);
                    emitter.onNext(rankingList);
                } else {
                    emitter.onNext(null);
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    // The Disposable is not kept, so once started the chain cannot be cancelled.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<String> rankingList) {
                        cacheRanking(context, rankingList);
                    }

                    // Errors from either request are dropped here, and the stored ranking stays as
                    // it was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Overwrites the key last_fm_top_ranking with a JSON array, e.g. names Song A and Band B
     * become ["Song A","Band B"]. A null list leaves the old value.
     */
    private void cacheRanking(Context context, List<String> rankingList) {
        if (rankingList != null) {
            Gson gson = new Gson();
            String rankingJson = gson.toJson(rankingList);
            PreferenceHelper.getInstance(context.getApplicationContext()).putString("last_fm_top_ranking", rankingJson);
        }
    }
}
