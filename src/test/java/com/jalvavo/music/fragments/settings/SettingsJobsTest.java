/*
 * Drives the settings page inside the home screen through its views, as a user would, and checks
 * what each control saves or starts. Setup opens the home screen, discards the activity it started
 * on its own, posts the event that brings up settings, and checks that the page and its toolbar
 * title show. Teardown destroys the home screen. The open helper clicks a row, checks which screen
 * was started and builds that screen from the same intent. Tests share the application's
 * preference and settings singletons, so each one reads values after its own actions rather than
 * assuming defaults.
 */
package com.jalvavo.music.fragments.settings;

import static com.jalvavo.music.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.CountryListActivity;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.activities.LanguageActivity;
import com.jalvavo.music.dialog2.UpdateDialog;
import com.jalvavo.music.model.HomeTabEvent;
import com.jalvavo.music.utils.AppPreferences;
import com.music.free.online.infinity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import music.commonlibrary.datasource.DataSourceSettings;

/** Settings: switches, overlay permission, country, language and update check, opened from the home screen. */
@RunWith(AppTestRunner.class)
public class SettingsJobsTest {

    private Application app;
    /**
     * Kept so that teardown can take the home screen through its lifecycle to destroyed.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openSettingsFromHome() {
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.Companion.newIntent(app)).setup();
        home = controller.get();
        // Runs the work queued during start-up before the list of started activities is read.
        ShadowLooper.idleMainLooper();
        // Discards whatever the home screen started on its own, so that open() later reads the
        // start its own click caused.
        shadowOf(home).getNextStartedActivity();
        // The tab event is expected to switch the home screen to settings. Idling lets that switch
        // finish before the lock-screen switch is looked up.
        EventBus.getDefault().post(new HomeTabEvent());
        ShadowLooper.idleMainLooper();
        assertNotNull(home.findViewById(R.id.setting_lock_screen_switch));
        Toolbar bar = home.findFragment(SettingsFragment.class).getToolbar();
        ArrayList<View> title = new ArrayList<>();
        bar.findViewsWithText(title, app.getString(R.string.setting), View.FIND_VIEWS_WITH_TEXT);
        // The title must be a direct child of the toolbar with a laid-out width, not just any view
        // somewhere with matching text.
        assertTrue("the bar shows the page's title", title.stream().anyMatch(v -> v.getParent() == bar && v.getWidth() > 0));
    }

    /** Its fragments leave the bus, which outlives this test's application. */
    @After
    public void closeHome() {
        controller.pause().stop().destroy();
    }

    /**
     * Generic, so callers can assign the result to SwitchCompat or TextView without a cast.
     * Returns null for an id that is not in the home screen's tree.
     */
    private <T extends View> T view(int id) {
        return home.findViewById(id);
    }

    /** Clicks a row, found by its label text, as the user would and returns the started screen. */
    private Activity open(int rowId, Class<? extends Activity> screen) {
        view(rowId).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails unless the next started activity is this screen's class. The same intent is reused
        // so that the built screen sees its extras.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void toggleSwitchesSavesThem() {
        SwitchCompat lockScreen = view(R.id.setting_lock_screen_switch);
        lockScreen.performClick();
        // Read after the click, so the assertion holds whichever state the switch started in.
        boolean locked = lockScreen.isChecked();
        assertEquals(locked, AppPreferences.getInstance(app).isLockScreenUsed());
        EventBus.getDefault().post(Boolean.TRUE);
        ShadowLooper.idleMainLooper();

        SwitchCompat metadata = view(R.id.setting_metadata_switch);
        SwitchCompat cellular = view(R.id.setting_network_switch);
        // Forces the switch on first, so that the next click always turns metadata off, whatever
        // an earlier test left behind.
        if (!metadata.isChecked()) {
            metadata.performClick();
        }
        metadata.performClick();
        assertFalse(DataSourceSettings.getInstance().isMetadataEnabled());
        // With metadata off, the cellular switch is disabled, and changing its checked state in
        // code must leave the stored cellular setting unchanged.
        assertFalse("cellular greys out", cellular.isEnabled());
        boolean cellularBefore = DataSourceSettings.getInstance().isNetworkDownloadEnabled();
        cellular.setChecked(!cellular.isChecked());
        assertEquals("ignored while metadata is off", cellularBefore, DataSourceSettings.getInstance().isNetworkDownloadEnabled());

        // Turns metadata back on. The lock-screen switch must come through this round trip
        // unchanged.
        metadata.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("metadata leaves the lock screen as it was", locked, lockScreen.isChecked());
        TextView cellularTitle = view(R.id.network_switch_title);
        // Compares the title's text colour with the colour of its grandparent row's background,
        // which must be a ColorDrawable. Equal colours would make the label invisible.
        assertNotEquals("the label shows on the page", ((ColorDrawable) ((View) cellularTitle.getParent().getParent()).getBackground()).getColor(), cellularTitle.getCurrentTextColor());
        assertEquals(locked, AppPreferences.getInstance(app).isLockScreenUsed());
        assertTrue(((SwitchCompat) view(R.id.setting_notification_switch)).isChecked());
        assertEquals("guests see no user section", View.GONE, view(R.id.user_section).getVisibility());
    }

    @Test
    public void floatingWindowAsksForOverlayPermission() {
        SwitchCompat floating = view(R.id.setting_floating_window_switch);
        // With overlay permission denied, the click shows a confirm dialog, and confirming it
        // starts the system's overlay-permission page.
        ShadowSettings.setCanDrawOverlays(false);
        floating.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.floating_window_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivity().getAction());
        // While permission is still missing, the switch stays off, even though the preference
        // already records the choice.
        assertFalse("refused so far: stays off", floating.isChecked());
        assertTrue(AppPreferences.getInstance(app).isFloatingWindowUsed());

        // Once permission is granted, a click turns the switch on.
        ShadowSettings.setCanDrawOverlays(true);
        floating.performClick();
        assertTrue(floating.isChecked());
    }

    @Test
    public void chooseCountryAndLanguage() {
        Activity countries = open(R.id.country_text, CountryListActivity.class);
        RecyclerView list = countries.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a holder for every position instead of relying on laid-out rows, so
        // every country is reached. Only the row labelled India is clicked.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if ("India".equals(((TextView) row.itemView.findViewById(R.id.label_text)).getText().toString())) {
                row.itemView.performClick();
            }
        }
        assertEquals("India", AppPreferences.getInstance(app).getCurrentLocationOrDefault(app));
        countries.finish();
        // Pausing and resuming the home screen is what makes its settings row show the newly saved
        // country.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("the row shows the choice", "India", ((TextView) view(R.id.country_text)).getText().toString());

        Activity language = open(R.id.language_text, LanguageActivity.class);
        ShadowLooper.idleMainLooper();
        ArrayList<View> english = new ArrayList<>();
        language.getWindow().getDecorView().findViewsWithText(english, "English", View.FIND_VIEWS_WITH_TEXT);
        // The language screen must contain exactly one view with the text English.
        assertEquals(1, english.size());
    }

    @Test
    public void checkForUpdatesShowsDialogOrUpToDate() {
        view(R.id.check_update_text).performClick();
        // Polls until the latest dialog is an UpdateDialog, because the check answers
        // asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 50);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // With the installed version code set to 1, a second check is expected to end in the toast
        // instead of the dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        view(R.id.check_update_text).performClick();
        waitFor(() -> app.getString(R.string.check_update_toast).equals(ShadowToast.getTextOfLatestToast()), 50);
    }
}
