/*
 * Covers the screens before home and the home shell's tabs and search. The storage gate, the
 * splash and the onboarding pages are driven by clicks and by permission results passed straight
 * to onRequestPermissionsResult. The helper started consumes one queued start per call. idleFor
 * moves the main looper's clock, so the splash's timed forward passes without real waiting. The
 * home tests walk from HomeActivity through the top HomeFragment, written fully qualified, and
 * HomeRootFragment down to the imported HomeFragment page.
 */
package com.jalvavo.music.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.user.FriendsTabActivity;
import com.jalvavo.music.fragments.FriendsListFragment;
import com.jalvavo.music.fragments.HomeFragment;
import com.jalvavo.music.fragments.InviteTabFragment;
import com.jalvavo.music.fragments.SearchFragment;
import com.jalvavo.music.fragments.home.HomeRootFragment;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.GoogleFacebookLogin;
import com.music.free.online.infinity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start screens and the Home shell's navigation. */
@RunWith(AppTestRunner.class)
public class StartScreensTest {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the class name of the next queued start, or its action when it has no component, as
     * for the settings intent.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void grantingStorageOnTheGateOpensTheSplash() {
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        gate.findViewById(R.id.btn_next).performClick();
        // The gate asks with request code 10011, and the test answers with the same code below.
        assertEquals(10011, shadowOf(gate).getLastRequestedPermission().requestCode);
        // The grant in the shadow matches the GRANTED result passed below, so a check of the
        // permission by the activity agrees with it.
        shadowOf(app).grantPermissions(STORAGE);
        gate.onRequestPermissionsResult(10011, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SplashActivity.class.getName(), started(gate));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void denyingStorageStaysOrSendsToSettings() {
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // While a rationale is still due, a denial keeps the gate and starts nothing; once none is
        // due, the next denial opens the app's settings page with a toast.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        gate.onRequestPermissionsResult(10011, STORAGE, denied);
        assertNull(started(gate));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        gate.onRequestPermissionsResult(10011, STORAGE, denied);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started(gate));
        assertEquals(app.getString(R.string.permissison_appinfo_toast_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstLaunchTicksThePolicyAndEntersHome() {
        // An enter count of 0 makes this launch a first one.
        AppPreferences.getInstance(app).setEnterMainCount(0);
        shadowOf(app).grantPermissions(STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.policy_check_box).performClick();
        // Ticking the box sets the privacy flag at once.
        assertTrue(AppPreferences.getInstance(app).isPrivacyPolicyType());
        // Five seconds of looper time are past the three seconds a returning user waits, so an
        // empty queue shows that a first-time user waits for Enter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull("a first-time user stays until Enter", started(splash));
        splash.findViewById(R.id.enter_button).performClick();
        assertEquals(HomeActivity.class.getName(), started(splash));
    }

    @Test
    public void returningUserWithoutStorageIsForwardedAfterThreeSeconds() {
        // Home is opened first so that the splash below treats this launch as a returning user's;
        // the starts made by home are then cleared.
        Robolectric.buildActivity(HomeActivity.class, HomeActivity.Companion.newIntent(app)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        // The splash is built step by step so the resume time is read before visible.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        long resumed = SystemClock.uptimeMillis();
        SplashActivity splash = controller.visible().get();
        assertEquals(View.GONE, splash.findViewById(R.id.enter_button).getVisibility());
        String next;
        // Moves looper time 100 ms per round and stops at the first start or after 5000 ms; a
        // forward at 3000 ms stops the loop at 3000, which the check below accepts.
        while ((next = started(splash)) == null && SystemClock.uptimeMillis() - resumed < 5000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(HomeActivity.class.getName(), next);
        assertTrue(SystemClock.uptimeMillis() - resumed >= 3000);
    }

    @Test
    public void onboardingStartOpensHomeAndIsSkippedAfterwards() {
        SplashPageActivity pages = Robolectric.buildActivity(SplashPageActivity.class).setup().get();
        ViewPager pager = pages.findViewById(R.id.pager);
        // Page 1 holds the start button; idling attaches that page's fragment view before it is
        // clicked.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.submit).performClick();
        assertEquals(HomeActivity.class.getName(), started(pages));
        assertTrue(pages.isFinishing());
        // A second onboarding forwards straight to home, so finishing the pages is remembered.
        SplashPageActivity again = Robolectric.buildActivity(SplashPageActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), started(again));
    }

    @Test
    public void inviteRedirectOpensTheFriendsTab() throws InterruptedException {
        GoogleFacebookLogin.loginWithGoogle("start-" + System.nanoTime(), null);
        // Polls at most 200 rounds of 20 ms, about 4 s, for the login to land, and goes on even if
        // it has not.
        for (int i = 0; i < 200 && !UserManager.getInstance().hasUser(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Intent start = HomeActivity.Companion.newIntent(app).putExtra("Redirection_Tab", "Redirection_Invite_2");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the wallet tab under the friends tab", 2, home.findFragment(com.jalvavo.music.fragments.home.HomeFragment.class)
                .findChildFragment(HomeRootFragment.class).pager.getCurrentItem());
        // The invite redirect also starts the friends screen; its intent is taken here to build
        // FriendsTabActivity.
        Intent friends = shadowOf(home).getNextStartedActivity();
        FriendsTabActivity tabs = Robolectric.buildActivity(FriendsTabActivity.class, friends).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = tabs.findFragment(InviteTabFragment.class).getView().findViewById(R.id.main_viewpager);
        // The invite pager opens on item 1, the friends list.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof FriendsListFragment);
    }

    @Test
    public void searchBarOpensTheSearchPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.Companion.newIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeRootFragment root = home.findFragment(com.jalvavo.music.fragments.home.HomeFragment.class)
                .findChildFragment(HomeRootFragment.class);
        // This HomeFragment is the imported page, a child of HomeRootFragment.
        root.findChildFragment(HomeFragment.class).getView().findViewById(R.id.rl_search_jump).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search page is looked up from the root fragment and must be visible after the click.
        assertTrue(root.findFragment(SearchFragment.class).isVisible());
    }

    @Test
    public void searchBarOpensTheSearchPageAfterTheHomeReturns() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.Companion.newIntent(app)).setup();
        // Pause and resume first, so the search bar is checked after home returns to the
        // foreground.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        HomeRootFragment root = controller.get().findFragment(com.jalvavo.music.fragments.home.HomeFragment.class)
                .findChildFragment(HomeRootFragment.class);
        root.findChildFragment(HomeFragment.class).getView().findViewById(R.id.rl_search_jump).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(root.findFragment(SearchFragment.class).isVisible());
    }

    @Test
    public void coinIconOpensTheWalletTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.Companion.newIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeRootFragment root = home.findFragment(com.jalvavo.music.fragments.home.HomeFragment.class)
                .findChildFragment(HomeRootFragment.class);
        root.findChildFragment(HomeFragment.class).getView().findViewById(R.id.iv_coin).performClick();
        // No looper idle runs between the click and this check, so the tab change must happen
        // within the click itself.
        assertEquals(2, root.pager.getCurrentItem());
    }
}
