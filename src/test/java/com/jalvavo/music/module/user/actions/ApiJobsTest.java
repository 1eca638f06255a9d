/*
 * Calls the Last.fm client and two backend facade methods directly, then waits for their callbacks
 * or cached results. Chart keywords are read back from preferences as a JSON array, and album
 * lookups are checked for both a hit and a miss. The facade is checked for a server time near the
 * local clock, and for a letters request that fails at once.
 */
package com.jalvavo.music.module.user.actions;

import static com.jalvavo.music.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.module.letter.data.LettersResponse;
import com.jalvavo.music.module.user.UserCallback;
import com.jalvavo.music.module.user.pojo.ServerConfigCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import music.commonlibrary.utils.lastfm.AlbumBean;
import music.commonlibrary.utils.lastfm.LastFMClient;
import music.commonlibrary.utils.prefs.PreferenceHelper;
import okhttp3.ResponseBody;
import retrofit2.Call;

/** The Last.fm client (chart keywords, album covers) and backend facade calls that no screen makes. */
@RunWith(AppTestRunner.class)
public class ApiJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void lastFmCachesChartKeywordsAndFindsAlbumCovers() {
        new LastFMClient().cacheTopRanking(app);
        waitFor(() -> PreferenceHelper.getInstance(app).getString("last_fm_top_ranking", (String) null) != null, 50);
        String[] names = new Gson().fromJson(PreferenceHelper.getInstance(app).getString("last_fm_top_ranking", (String) null), String[].class);
        // Between one and ten names must have been cached.
        assertTrue(names.length > 0 && names.length <= 10);

        AtomicReference<Object> found = new AtomicReference<>();
        // Starts as the application rather than null, so that an answer of null can be told apart
        // from no answer yet.
        AtomicReference<Object> missing = new AtomicReference<>(app);
        new LastFMClient().fetchAlbumInfo(app, "Nova Lane", "Night Drive", found::set);
        new LastFMClient().fetchAlbumInfo(app, "Nova Lane", "No Such Album", missing::set);
        waitFor(() -> found.get() != null && missing.get() != app, 50);
        assertTrue(((AlbumBean) found.get()).getImages().get(0).getImageUrl().startsWith("http"));
        assertNull("an unknown album answers null", missing.get());
    }

    @Test
    public void facadeCallsReachTheBackendOrFailWithoutUser() {
        UserActions.fetchServerConfig(null);
        waitFor(() -> ServerConfigCache.getServerTimeMillis() != null, 50);
        // The server time must be within a minute of the local clock.
        assertTrue(Math.abs(ServerConfigCache.getServerTimeMillis() - System.currentTimeMillis()) < 60_000);

        AtomicReference<String> failure = new AtomicReference<>();
        UserActions.INSTANCE.getLettersUnRead2(0, 10, new UserCallback<LettersResponse>() {
            @Override
            public void onSuccess(LettersResponse result) {
            }

            @Override
            public void onFailure(String type, String msg) {
                failure.set(type);
            }

            @Override
            public void onError(Call<ResponseBody> call, Throwable throwable) {
            }
        });
        // Read with no wait, so the failure with type -001 must be delivered before
        // getLettersUnRead2 returns.
        assertEquals("-001", failure.get());
    }
}
