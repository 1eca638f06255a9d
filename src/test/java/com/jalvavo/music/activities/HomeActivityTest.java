/*
 * Builds HomeActivity under a plain Application rather than the manifest's, and points
 * MusicApplication.instance at it before each launch. One test opens home with the letters extra
 * and follows the fragments down to the home page's pager. It then delivers a video intent to the
 * running activity and presses back on the wallet tab. The other test recreates the activity and
 * checks that the letters screen is not opened a second time.
 */
package com.jalvavo.music.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.fragments.home.HomeFragment;
import com.jalvavo.music.fragments.home.HomeRootFragment;
import com.music.free.online.infinity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import music.commonlibrary.cloudDataSource.CloudMedia;

/** The home screen puts the home page and its two tabs in place, and passes its extras on to the letters and video screens. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Home as a letters notification opens it. */
    private ActivityController<HomeActivity> openWithTheLettersExtra() {
        // The config installs a plain Application, so the static instance is pointed at it before
        // any screen is built.
        MusicApplication.instance = app;
        Intent start = HomeActivity.Companion.newIntent(app).putExtra("letterActivity", 1);
        // setup runs create, start, postCreate, resume and visible; idling afterwards runs the
        // fragment transactions and the posts made during those steps.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, start).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void setsTheHomePagesGoingAndPassesItsExtrasOn() {
        ActivityController<HomeActivity> controller = openWithTheLettersExtra();
        HomeActivity activity = controller.get();

        HomeFragment home = activity.findFragment(HomeFragment.class);
        assertNotNull(home);
        HomeRootFragment root = home.findChildFragment(HomeRootFragment.class);
        assertNotNull(root);
        // A top of 0 means the content container is not pushed down by the tools bar.
        assertEquals("the pages start at the top, over the empty tools bar", 0, activity.findViewById(R.id.fragment_content).getTop());
        // Child 1 of the root fragment's view is expected to be the ViewPager; the cast fails if
        // the layout puts another view there.
        ViewPager tabs = (ViewPager) ((ViewGroup) root.getView()).getChildAt(1);
        assertEquals(4, tabs.getAdapter().getCount());
        // Reading the activity's shadow consumes this queued start, so the next read below sees
        // only the video screen's start.
        assertEquals(LettersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        CloudMedia media = new CloudMedia();
        media.YoutubeVideoID = "video1";
        media.Title = "A video";
        // newIntent delivers the intent to the running activity through onNewIntent instead of
        // building a new one.
        controller.newIntent(VideoViewActivity.createSingleMediaIntent(app, media));
        assertEquals(VideoViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Item 2 is the wallet tab; back pressed there must finish the activity instead of being
        // handled by a neighbouring tab.
        tabs.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        assertTrue("Back on the wallet tab is not taken by the library tab beside it", activity.isFinishing());
    }

    @Test
    public void aRotatedHomeDoesNotOpenTheLettersAgain() {
        ActivityController<HomeActivity> controller = openWithTheLettersExtra();
        // Here the start is read from the application's shadow; after recreate nothing more may be
        // queued, so the extra is acted on only once.
        assertEquals(LettersActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
