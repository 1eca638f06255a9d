package com.jalvavo.music.advertise;

import static com.jalvavo.music.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.AddPointDialogActivity;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.jalvavo.music.utils.GoogleFacebookLogin;
import com.jalvavo.music.views.AddPointAdView;
import com.music.free.online.infinity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import localserver.AdServer;

/** Native ads as the app shows them from HawkAdManager's pools, and their reports. */
@RunWith(AppTestRunner.class)
public class AdJobsTest {
    private static final List<String> TITLES = Arrays.asList("Block Puzzle Quest", "Rhythm Runner", "Weather Daily");
    private final Application app = RuntimeEnvironment.getApplication();

    /** Showing the ad asks for two more: both come, but the pool holds no more than its maximum (2). */
    @Test
    public void pointsPopupShowsANativeAdFromItsPool() {
        fillPools();
        int before = loads();
        AddPointAdView ad = pointsPopupAd();
        assertNotNull(ad);
        assertTrue(TITLES.contains(((TextView) ad.findViewById(R.id.server_nca_ad_title)).getText().toString()));
        waitFor(() -> loads() >= before + 2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, HawkAdManager.getInstance().findPoolById("YOUR_AD_UNIT_ID").getAds().size());
    }

    @Test
    public void aShownAndClickedAdIsReportedToTheAdServerAndItsTrackers() {
        fillPools();
        int events = AdServer.events().size(), trackers = AdServer.trackers().size();
        pointsPopupAd().findViewById(R.id.server_nca_ad_install_btn).performClick();
        waitFor(() -> AdServer.trackers().subList(trackers, AdServer.trackers().size()).toString().contains("\"kind\":\"click\"")
                && AdServer.events().size() > events);
        String shows = AdServer.events().subList(events, AdServer.events().size()).toString();
        assertTrue(shows, shows.contains("\"eventname\":\"POLY_SHOW\"") && shows.contains("\"spaceId\":\"YOUR_AD_UNIT_ID\""));
        String calls = AdServer.trackers().subList(trackers, AdServer.trackers().size()).toString();
        assertTrue(calls, calls.contains("\"kind\":\"imp\"") && calls.contains("\"kind\":\"click\""));
        assertTrue(calls, calls.matches(".*\"t\":\"\\d+\".*") && !calls.contains("now_"));
    }

    /** A pool's ads live 55 minutes (the test ages them: the app reads the wall clock): an older one is dropped, not shown. */
    @Test
    public void anExpiredAdIsNotShown() {
        fillPools();
        for (HawkAdManager.AdWrapper ad : HawkAdManager.getInstance().findPoolById("YOUR_AD_UNIT_ID").getAds()) {
            ad.setLoadedTime(System.currentTimeMillis() - Duration.ofMinutes(55).toMillis());
        }
        assertNull(pointsPopupAd());
    }

    /** The ads of the points popup's unit that have loaded so far. */
    private static int loads() {
        return (int) ((List<?>) AdServer.trackers()).stream().map(String::valueOf)
                .filter(call -> call.contains("\"kind\":\"load\"") && call.contains("\"spaceId\":\"YOUR_AD_UNIT_ID\"")).count();
    }

    /** A signed-in user, the ad switches from the backend and the points popup's pool filled by the app's start. */
    private static void fillPools() {
        GoogleFacebookLogin.loginWithFacebook("ad-viewer", new DefaultCallback<UserBen>() {});
        waitFor(() -> UserManager.getInstance().hasUser() && AdSwitchSettings.INSTANCE.isAdPointGetNative()
                && !HawkAdManager.getInstance().findPoolById("YOUR_AD_UNIT_ID").hasCapacity());
    }

    /** Earns points until the popup has suggested every task of the day (at most 5 popups); its ad, or null. */
    private AddPointAdView pointsPopupAd() {
        for (int i = 0; i < 5; i++) {
            AddPointDialogActivity.startWithDescription(app, "10", "Check-in");
            AddPointDialogActivity popup = Robolectric.buildActivity(AddPointDialogActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            Object slot = ((ViewGroup) popup.findViewById(R.id.ad_layout)).getChildAt(0);
            if (slot instanceof AddPointAdView) {
                return (AddPointAdView) slot;
            }
        }
        return null;
    }

}
