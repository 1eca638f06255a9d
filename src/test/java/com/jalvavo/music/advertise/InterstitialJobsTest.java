package com.jalvavo.music.advertise;

import static com.jalvavo.music.MainLooper.waitFor;
import static org.junit.Assert.assertTrue;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.activities.LoginJobsTest;
import com.jalvavo.music.dialog2.CheckInDialog;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.jalvavo.music.utils.AdCache;
import com.zalvilor.android.adsdk.ads.widget.AdDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/**
 * Interstitials from AdCache. A class of its own: AdCache lives as long as the process, as in the app, so
 * it starts here with the process.
 */
@RunWith(AppTestRunner.class)
public class InterstitialJobsTest {

    @Test
    public void closingTheCheckInDialogShowsAPreloadedInterstitial() throws InterruptedException {
        preloadInterstitial();
        closeCheckInDialog();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private void preloadInterstitial() {
        waitFor(() -> AdSwitchSettings.INSTANCE.isInsRequestEnabled() && AdSwitchSettings.INSTANCE.isInsCheckInShown());
        waitFor(() -> AdCache.getInstance().hasCachedAd());
    }

    /** The user closes the day's check-in dialog, which the home offers after a login, without checking in. */
    private static void closeCheckInDialog() throws InterruptedException {
        LoginJobsTest.logIn();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CheckInDialog);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
    }

}
