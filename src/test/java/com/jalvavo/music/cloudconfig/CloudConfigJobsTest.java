/*
 * Checks that starting the splash screen or the app fetches remote settings and applies them where
 * the app reads them: preference flags, ad switch values and task definitions. It also checks that
 * a forced-update reply opens a non-cancellable update dialog. Each test starts the work, polls
 * with waitFor until one value from the reply shows up, and then asserts the other values that
 * came with it.
 */
package com.jalvavo.music.cloudconfig;

import static com.jalvavo.music.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.ForceUpdateActivity;
import com.jalvavo.music.activities.SplashActivity;
import com.jalvavo.music.dialog2.UpdateDialog;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.jalvavo.music.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Cloud config, ad switches, task definitions and the server's force update, as the app fetches them. */
@RunWith(AppTestRunner.class)
public class CloudConfigJobsTest {

    /**
     * The one Robolectric application; the preferences and the shadow that records started
     * activities are both reached through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashFetchesAndAppliesCloudConfig() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppPreferences prefs = AppPreferences.getInstance(app);
        // The fetch finishes asynchronously, so the flag is polled first; only then are the
        // playlist values from the same reply read.
        waitFor(() -> prefs.isSoundCloudConfigEnabled(), 50);
        assertTrue(prefs.isSoundCloudPlaylistEnable());
        assertEquals("charts", prefs.getSoundCloudPlaylist());
    }

    @Test
    public void appStartFetchesAdSwitches() {
        // No activity is built here, so application start alone must trigger this fetch; the daily
        // count reaching 10 marks the reply as applied.
        waitFor(() -> AdSwitchSettings.INSTANCE.getNumAdMvShowDaily() == 10, 50);
        assertTrue(AdSwitchSettings.INSTANCE.isInsRequestEnabled());
        assertFalse(AdSwitchSettings.INSTANCE.isAdWalletNative());
    }

    @Test
    public void splashLoadsTaskDefinitions() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The CheckIn task is null until the definitions arrive, so it is polled before its point
        // value is read.
        waitFor(() -> TaskManager.getInstance().getTask("CheckIn") != null, 50);
        assertEquals(10, TaskManager.getInstance().getTask("CheckIn").getPoint());
    }

    @Test
    public void forceUpdateReplyBlocksTheApp() {
        // The property makes the reply a forced update; clearing it in finally keeps it from
        // reaching later tests even if the wait fails.
        System.setProperty("localserver.forceUpdate", "true");
        try {
            UserActions.fetchServerConfig(null);
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 50);
        } finally {
            System.clearProperty("localserver.forceUpdate");
        }
        // peek left the intent queued, while get takes it off, so the same intent can start the
        // update screen below.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ForceUpdateActivity.class.getName(), intent.getComponent().getClassName());
        // Building the screen from that intent shows it with the extras the app put in.
        Robolectric.buildActivity(ForceUpdateActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertFalse("back cannot close it", shadowOf(dialog).isCancelable());
    }
}
