package com.zalvilor.android.adsdk.ads;

import static com.zalvilor.android.adsdk.ads.repo.TestAdConfig.platform;
import static com.zalvilor.android.adsdk.ads.repo.TestAdConfig.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.jalvavo.music.AppTestRunner;
import com.zalvilor.android.adsdk.ads.mediator.MediatorAdListener;
import com.zalvilor.android.adsdk.ads.repo.AdConfig;
import com.zalvilor.android.adsdk.ads.repo.TestAdConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A unit's native ad as the app's pools load it (AdLoader.create, setListener, load), with both
 * loaders (requestMode 1 and 2). The stand-in networks fill a non-empty unit id and leave an empty
 * one unfilled; the local ad server leaves a unit it does not know unfilled.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class AdLoaderTest {
    private static final int ADMOB = 1, FACEBOOK = 2, OWN = 88;

    private final Application app = RuntimeEnvironment.getApplication();

    /** The config held in memory outlives the test's preferences. */
    @After
    public void forgetConfig() {
        AdConfig.configJson = "";
    }

    @Test
    public void platformsAreAskedInPriorityOrder() throws Exception {
        for (int mode = 1; mode <= 2; mode++) {
            TestAdConfig.cache(app, new JSONObject()
                    .put("facebookFirst", unit(mode, 30, platform(ADMOB, 50, "admob-unit", 1),
                            platform(FACEBOOK, 90, "fb-unit", 1)))
                    .put("admobFirst", unit(mode, 30, platform(FACEBOOK, 50, "fb-unit", 1),
                            platform(ADMOB, 90, "admob-unit", 1))));
            assertEquals("mode " + mode, "fb-unit", facebookUnit(load("facebookFirst", 0)));
            assertTrue("mode " + mode, load("admobFirst", 0).ad instanceof NativeAppInstallAd);
        }
    }

    @Test
    public void aFailedPlatformFallsBackToTheNext() throws Exception {
        for (int mode = 1; mode <= 2; mode++) {
            TestAdConfig.cache(app, new JSONObject().put("noFill", unit(mode, 30,
                    platform(ADMOB, 90, "", 1), platform(FACEBOOK, 50, "fb-unit", 1))));
            assertEquals("mode " + mode, "fb-unit", facebookUnit(load("noFill", 0)));
        }
        // The ad server's own platform does not answer for an unknown unit: its 5 s pass, then the next is asked.
        TestAdConfig.cache(app, new JSONObject().put("noAnswer", unit(1, 5,
                platform(OWN, 90, "noAnswer", 2), platform(FACEBOOK, 50, "fb-unit", 1))));
        Outcome late = load("noAnswer", 1);
        assertEquals("fb-unit", facebookUnit(late));
        assertTrue("asked after " + late.elapsed + " ms", late.elapsed >= 5000);
    }

    /** Asked for its ad before any platform was asked, a loader has none, and nothing breaks on the way. */
    @Test
    public void aLoaderWithNoPlatformAskedYetGivesNoAd() throws Exception {
        TestAdConfig.cache(app, new JSONObject().put("notAskedYet", unit(1, 30, platform(FACEBOOK, 50, "fb-unit", 1))));
        AdLoader loader = AdLoader.create(app, "notAskedYet");
        ShadowLog.clear();
        assertNull(loader.getResult());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdSdk")) {
            assertFalse(String.valueOf(item.throwable), item.throwable instanceof NullPointerException);
        }
    }

    /** A loader first asked while the config does not name its unit fails (11); asked again once it does, it loads. */
    @Test
    public void aLoaderAskedAgainAfterItsUnitIsConfiguredLoads() throws Exception {
        for (int mode = 1; mode <= 2; mode++) {
            JSONObject space = new JSONObject().put("lateUnit" + mode, unit(mode, 30, platform(FACEBOOK, 50, "fb-unit", 1)));
            TestAdConfig.cache(app, space);
            AdLoader loader = AdLoader.create(app, "lateUnit" + mode);
            TestAdConfig.cache(app, new JSONObject());
            Outcome[] answers = {new Outcome(), new Outcome()};
            for (Outcome o : answers) {
                loader.setListener(o);
                loader.load();
                long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
                while (o.ad == null && o.error == null && System.nanoTime() < deadline) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(5);
                }
                TestAdConfig.cache(app, space);
            }
            assertEquals("mode " + mode, Integer.valueOf(11), answers[0].error);
            assertEquals("mode " + mode, "fb-unit", facebookUnit(answers[1]));
        }
    }

    private static String facebookUnit(Outcome o) {
        assertNull("failed with " + o.error, o.error);
        assertTrue(String.valueOf(o.ad), o.ad instanceof com.facebook.ads.NativeAd);
        return ((com.facebook.ads.NativeAd) o.ad).getPlacementId();
    }

    /**
     * Loads the unit and runs the main looper, moving the clock by stepSeconds a round, until the
     * listener hears an ad or a failure (the load and the ad server's answers come on other
     * threads), for at most 10 s of real time.
     */
    private Outcome load(String unitId, int stepSeconds) throws InterruptedException {
        Outcome o = new Outcome();
        AdLoader loader = AdLoader.create(app, unitId);
        loader.setListener(o);
        long start = SystemClock.uptimeMillis();
        loader.load();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (o.ad == null && o.error == null && System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper(stepSeconds, TimeUnit.SECONDS);
            Thread.sleep(5);
        }
        ShadowLooper.idleMainLooper();
        o.elapsed = SystemClock.uptimeMillis() - start;
        return o;
    }

    private static final class Outcome implements MediatorAdListener {
        volatile Object ad;
        volatile Integer error;
        long elapsed;

        @Override
        public void onAdLoaded(Object ad) {
            this.ad = ad;
        }

        @Override
        public void onAdFailed(int errorCode) {
            error = errorCode;
        }
    }
}
