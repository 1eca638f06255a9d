/*
 * Checks what a cold start of the application leaves behind, plus the first-launch attribution.
 * The config answers arrive asynchronously, so those tests poll with MainLooper.waitFor until the
 * results land on the main looper. The offline test swaps ApiClient's static Retrofit by
 * reflection and restores it in finally, so the swap does not outlive the test.
 */
package com.jalvavo.music;

import static com.jalvavo.music.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvavo.music.cloudconfig.ConfigManager;
import com.jalvavo.music.cloudconfig.UpdateInfo;
import com.jalvavo.music.net.ApiClient;
import com.jalvavo.music.net.GsonConverterFactory;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.jalvavo.music.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;
import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The process start-up and the first-launch attribution. */
@RunWith(AppTestRunner.class)
public class StartJobsTest {

    @Test
    public void coldStartCountsTheBootAndStoresTheConfig() throws InterruptedException {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // The counter is raised during application start, so it is already at least 1 before the
        // test does anything.
        assertTrue(prefs.getBootCount() >= 1);
        // The stored update info and the ad switch come from separate asynchronous answers;
        // waiting on both keeps the two assertions below from racing them.
        waitFor(() -> prefs.getUpdateInfo() != null && AdSwitchSettings.INSTANCE.isAdSplashEnabled());
        assertTrue(prefs.getUpdateInfo().contains("Bug fixes and improvements"));
        assertEquals(10, AdSwitchSettings.INSTANCE.getNumAdMvShowDaily());
    }

    /** No network: the update check hands on the cached copy, or nothing when there is none. */
    @Test
    public void withoutNetworkTheUpdateFallsBackToTheCachedCopy() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // A cached copy must exist first, otherwise the first offline fetch would have nothing to
        // hand on.
        waitFor(() -> prefs.getUpdateInfo() != null);
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        Object online = retrofit.get(null);
        // The base URL moves to the loopback address, port 9, so the update request fails as it
        // would without network; the Gson converter keeps the client built the same way.
        retrofit.set(null, new Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
                .addConverterFactory(GsonConverterFactory.create()).build());
        List<UpdateInfo> handed = new ArrayList<>();
        try {
            // The lambda returns Unit.INSTANCE because the Kotlin function type needs a value;
            // each handed UpdateInfo is collected in order.
            new ConfigManager().fetchUpdateConfig(info -> { handed.add(info); return Unit.INSTANCE; });
            waitFor(() -> handed.size() == 1);
            assertEquals("Bug fixes and improvements", handed.get(0).getContent());
            // With the cache cleared, the second offline fetch has nothing to fall back to.
            prefs.setUpdateInfo(null);
            new ConfigManager().fetchUpdateConfig(info -> { handed.add(info); return Unit.INSTANCE; });
            // When nothing is handed there is no event to wait for, so the test sleeps, drains the
            // looper once, and checks that the count stayed at 1.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertEquals(1, handed.size());
        } finally {
            retrofit.set(null, online);
        }
    }

    @Test
    public void firstLaunchStoresAttributionWithDefaults() {
        Map<String, String> conversion = new HashMap<>();
        conversion.put("is_first_launch", "true");
        conversion.put("af_status", "Organic");
        // Only two keys are passed. The other stored fields are expected at their defaults: "None"
        // for media source and agency, and lowercase "none" for installer.
        AttributionTracker.trackFirstLaunch(conversion);
        SharedPreferences stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("ultralad_app_config", Context.MODE_PRIVATE);
        assertEquals("Organic", stored.getString("af_status", null));
        assertEquals("None", stored.getString("media_source", null));
        assertEquals("None", stored.getString("agency", null));
        assertEquals("none", stored.getString("installer", null));
    }
}
