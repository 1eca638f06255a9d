package com.jalvavo.music.cloudconfig;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Cloud config, ad switches, task definitions and the server's force update, as the app fetches them. */
@RunWith(AppTestRunner.class)
public class CloudConfigJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void splashFetchesAndAppliesCloudConfig() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppPreferences prefs = AppPreferences.getInstance(app);
        await(() -> prefs.isSoundCloudConfigEnabled());
        assertTrue(prefs.isSoundCloudPlaylistEnable());
        assertEquals("charts", prefs.getSoundCloudPlaylist());
    }

    @Test
    public void appStartFetchesAdSwitches() {
        await(() -> AdSwitchSettings.INSTANCE.getNumAdMvShowDaily() == 10);
        assertTrue(AdSwitchSettings.INSTANCE.isInsRequestEnabled());
        assertFalse(AdSwitchSettings.INSTANCE.isAdWalletNative());
    }

    @Test
    public void splashLoadsTaskDefinitions() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> TaskManager.getInstance().getTask("CheckIn") != null);
        assertEquals(10, TaskManager.getInstance().getTask("CheckIn").getPoint());
    }

    @Test
    public void forceUpdateReplyBlocksTheApp() {
        System.setProperty("localserver.forceUpdate", "true");
        try {
            UserActions.fetchServerConfig(null);
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
        } finally {
            System.clearProperty("localserver.forceUpdate");
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ForceUpdateActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(ForceUpdateActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertFalse("back cannot close it", shadowOf(dialog).isCancelable());
    }
}
