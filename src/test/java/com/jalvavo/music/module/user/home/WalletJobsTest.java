package com.jalvavo.music.module.user.home;

import static com.jalvavo.music.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.ObservableInt;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.AddPointDialogActivity;
import com.jalvavo.music.activities.BindPhoneActivity;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.activities.IncomeHistoryActivity;
import com.jalvavo.music.activities.LoginActivity;
import com.jalvavo.music.activities.LoginJobsTest;
import com.jalvavo.music.activities.SplashActivity;
import com.jalvavo.music.activities.user.AwardsStoreActivity;
import com.jalvavo.music.databinding.WalletBinding;
import com.jalvavo.music.db.UserConfig;
import com.jalvavo.music.dialog2.CheckInDialog;
import com.jalvavo.music.dialog2.InvitationInputDialog;
import com.jalvavo.music.fragments.IntentExtras;
import com.jalvavo.music.fragments.InviteTabFragment;
import com.jalvavo.music.fragments.TopicFragment;
import com.jalvavo.music.fragments.home.HomeFragment;
import com.jalvavo.music.fragments.home.HomeRootFragment;
import com.jalvavo.music.fragments.lib.PlaylistJobsTest;
import com.jalvavo.music.model.CounterHolder;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.jalvavo.music.state.ListenCounter;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.pojo.task.CheckInTask;
import com.jalvavo.music.module.user.pojo.task.NewbieGuideTask;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.GoogleFacebookLogin;
import com.jalvavo.music.utils.PointRewardEvent;
import com.jalvavo.music.viewmodels.task.CheckInViewModel;
import com.jalvavo.music.views.ChronometerView;
import com.jalvavo.music.views.GuideView;
import com.jalvavo.music.views.ResultDialog;
import com.jalvavo.music.views.holder.BindingViewHolder;
import com.music.free.online.infinity.R;
import com.zalvilor.android.adsdk.ads.widget.AdDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import localserver.LocalServers;
import music.commonlibrary.datasource.bean.DbMusic;

/** Wallet jobs: tasks that earn points, and the points the wallet's income page shows. */
@RunWith(AppTestRunner.class)
public class WalletJobsTest {

    /** Taps a view; when an interstitial shows first, closes it with its close image as the user does. */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AdDialog && dialog.isShowing()) {
                ViewGroup ad = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
                ad.getChildAt(ad.getChildCount() - 1).performClick();
            }
        }
    }

    /** Waits for the points popup (AddPointDialogActivity) that the activity starts, passing over other starts. */
    private static Intent awaitPointsPopup(Activity activity) throws InterruptedException {
        return awaitStart(activity, AddPointDialogActivity.class);
    }

    /** Waits for the activity to start the screen, passing over other starts. */
    private static Intent awaitStart(Activity activity, Class<? extends Activity> screen) {
        Intent[] popup = new Intent[1];
        waitFor(() -> {
            for (Intent next; popup[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    popup[0] = next;
                }
            }
            return popup[0] != null;
        });
        return popup[0];
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens an activity as the system would; @After closes it, so that no screen of this test stays on the bus. */
    private <T extends Activity> T open(Class<T> activity) {
        ActivityController<T> controller = Robolectric.buildActivity(activity).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the app at its splash (which loads the task definitions), logs in with a new account through the app's
     *  Google login and opens the home screen. */
    private HomeActivity logIn() throws InterruptedException {
        open(SplashActivity.class);
        GoogleFacebookLogin.loginWithGoogle("account-" + System.nanoTime(), null);
        waitFor(() -> UserManager.getInstance().hasUser() && TaskManager.getInstance().getTask("CheckIn") != null);
        return open(HomeActivity.class);
    }

    @Test
    public void checkInCreditsPointsThatTheIncomePageShows() throws Exception {
        HomeActivity home = logIn();
        // The wallet tab's host is not in the tree: the check-in row's click binding is called as its layout would.
        CheckInViewModel row = new CheckInViewModel();
        row.context = home;
        row.points = new ObservableInt();
        row.onButtonClick(new View(home));
        assertFalse(CheckInTask.isCheckedInNow());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.check_in_btn));
        waitFor(() -> row.points.get() == 1);
        assertTrue(CheckInTask.isCheckedInNow());

        IncomeHistoryActivity income = open(IncomeHistoryActivity.class);
        TextView points = (TextView) ((ViewGroup) income.findViewById(R.id.rl_top)).getChildAt(1);
        String expected = String.valueOf(TaskManager.getInstance().getTask("CheckIn").getPoint());
        waitFor(() -> expected.equals(points.getText().toString()));
        tap(PlaylistJobsTest.find(income.findViewById(R.id.ll_add_up), income.getString(R.string.points_store)));
        awaitStart(income, AwardsStoreActivity.class);
    }

    @Test
    public void goldTimerPaysAfterItsHour() throws Exception {
        HomeActivity home = logIn();
        ChronometerView timer = home.findViewById(R.id.chron_view);
        // The window manager shows the screen's window (Robolectric leaves windows reported as GONE).
        home.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        waitFor(() -> timer.getState() == 2);
        // No ad before the timer: the incentive video's turns pay Task/ExcitingVideo, not the timer.
        waitFor(AdSwitchSettings.INSTANCE::isInsGoldShown);
        AdSwitchSettings.INSTANCE.setInsGoldShown(false);
        tap(timer);
        waitFor(() -> timer.getState() == 3);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        ShadowLooper.idleMainLooper();
        assertEquals(3, timer.getState());

        LocalServers.moveClock(3600);
        try {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3541));
            ShadowLooper.idleMainLooper();
            assertEquals(2, timer.getState());
            tap(timer);
            waitFor(() -> timer.getState() == 3);
        } finally {
            LocalServers.moveClock(-3600);
        }
        Intent popup = shadowOf(home).getNextStartedActivity();
        assertEquals(AddPointDialogActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(home.getString(R.string.Hourly_rewards_v2), popup.getStringExtra("desc"));
    }

    @Test
    public void threePlaysEarnTheListeningReward() throws Exception {
        HomeActivity home = logIn();
        List<DbMusic> songs = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            String path = "/sdcard/Music/song" + id + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
            songs.add(new DbMusic(id, path, "Song " + id, 1000, 0, 0, 0, "Artist", 1, "Album", 1, "", 0,
                    0, 0, 0, null, null, null, 0, DbMusic.SOURCE_LOCAL));
        }
        MusicPlayer player = MusicPlayer.getInstance(home);
        player.play(songs, 1, null);
        player.skipToNext();
        assertFalse(ListenCounter.isLimitReached());
        player.skipToNext();
        assertTrue(ListenCounter.isLimitReached());

        ListenCounter.syncListenCount();
        waitFor(() -> ListenCounter.getListenCount() == 0);
        Intent popup = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(AddPointDialogActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(home.getString(R.string.Listen_to_the_music), popup.getStringExtra("desc"));
        AddPointDialogActivity shown = Robolectric.buildActivity(AddPointDialogActivity.class, popup).setup().get();
        String text = ((TextView) shown.findViewById(R.id.point_text)).getText().toString();
        assertTrue(text, text.contains(popup.getStringExtra("points")));
        // H7: the popup's suggestion (the day's first: check in) leads to the wallet tab.
        shown.findViewById(R.id.btn_bottom).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, home.findFragment(HomeFragment.class).findChildFragment(HomeRootFragment.class).pager.getCurrentItem());
    }
    @Test
    public void openingANotificationPaysItsReward() throws Exception {
        logIn();
        // A priority notification opens the home screen with this flag (PriorityNotification.configureIntent).
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("notification_flag", true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, tap).setup();
        opened.add(controller);
        HomeActivity home = controller.get();
        assertEquals(home.getString(R.string.Interact_notifications), awaitPointsPopup(home).getStringExtra("desc"));
        assertFalse(home.getIntent().getBooleanExtra("notification_flag", true));
    }

    /** Logs in, opens the income page and shares it through its Twitter row; returns the page. */
    private ActivityController<IncomeHistoryActivity> shareTheIncome() throws InterruptedException {
        logIn();
        ActivityController<IncomeHistoryActivity> controller = Robolectric.buildActivity(IncomeHistoryActivity.class).setup();
        opened.add(controller);
        IncomeHistoryActivity income = controller.get();
        tap(PlaylistJobsTest.find(income.findViewById(R.id.ll_add_up), income.getString(R.string.Share)));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.lv_twitter));
        return controller;
    }

    @Test
    public void sharingTheIncomePaysItsReward() throws Exception {
        ActivityController<IncomeHistoryActivity> controller = shareTheIncome();
        IncomeHistoryActivity income = controller.get();
        Intent chooser = shadowOf(income.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The user shares in the chosen app and comes back to the income page.
        controller.pause().resume();
        assertEquals(income.getString(R.string.Show_off_my_income), awaitPointsPopup(income).getStringExtra("desc"));
    }
    /** Opens the home screen's wallet tab as the user does, by its tab, and returns its list. */
    private static RecyclerView openWalletTab(HomeActivity home) {
        HomeRootFragment tabs = home.findFragment(HomeFragment.class).findChildFragment(HomeRootFragment.class);
        ((TabLayout) ((ViewGroup) tabs.getView()).getChildAt(0)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        return tabs.findChildFragment(UserFragment.class).getView().findViewById(R.id.recyclerView);
    }

    /** The wallet card, the list's first row. */
    private static WalletBinding card(RecyclerView list) {
        return (WalletBinding) ((BindingViewHolder<?>) list.findViewHolderForAdapterPosition(0)).binding;
    }

    /** Scrolls the wallet list to the task's row, as the user does, and returns the row. */
    private static View taskRow(RecyclerView list, String task) {
        int position = ((UserAdapter) list.getAdapter()).findTaskIndex(task);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The wallet tab, opened by a guest, asks for a login on its guest card; it shows the new user's labelled points
     *  and history once the home screen comes back (Back on the phone binding); it runs a task, opens the store and,
     *  from its bar, the settings. */
    @Test
    public void walletTabShowsPointsAndRunsATask() throws Exception {
        UserManager.getInstance().logout(RuntimeEnvironment.getApplication()); // a guest, whatever an earlier test left
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        open(SplashActivity.class);
        waitFor(() -> TaskManager.getInstance().getTask("CheckIn") != null);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(controller);
        HomeActivity home = controller.get();
        RecyclerView list = openWalletTab(home);
        View prompt = PlaylistJobsTest.find(list, home.getString(R.string.claim_login_reward));
        assertTrue(prompt.isShown() && card(list).ivBanner.getDrawable() != null);
        PlaylistJobsTest.click(prompt);
        awaitStart(home, LoginActivity.class);
        controller.pause().stop();
        String account = "account-" + System.nanoTime();
        GoogleFacebookLogin.loginWithGoogle(account, null);
        waitFor(() -> UserManager.getInstance().hasUser() && UserManager.getInstance().loadUser().getOpenId().endsWith(account));
        // The new user has no phone: the login opens the phone binding, where the user presses Back to the home.
        controller.restart().resume();
        ShadowLooper.idleMainLooper();
        WalletBinding wallet = card(list);
        assertTrue(wallet.tvTip.isShown() && !prompt.isShown());
        assertEquals(String.valueOf(UserManager.getInstance().loadUser().getPoints()), wallet.tvTip.getText().toString());
        for (int label : new int[] {R.string.wallet_today_points, R.string.wallet_total_points, R.string.user_points}) {
            assertTrue(PlaylistJobsTest.find(list, home.getString(label)).isShown());
        }
        tap(wallet.tvTip);
        awaitStart(home, IncomeHistoryActivity.class);

        View checkIn = taskRow(list, "CheckIn");
        assertNotNull(PlaylistJobsTest.find(checkIn, "+" + TaskManager.getInstance().getTask("CheckIn").getPoint()));
        tap(checkIn);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CheckInDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.check_in_btn));
        // Today's points and the points earned in all count the check-in.
        String point = String.valueOf(TaskManager.getInstance().getTask("CheckIn").getPoint());
        waitFor(() -> point.equals(wallet.tvUnit.getText().toString()) && point.equals(wallet.tvCoin.getText().toString()));
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        PlaylistJobsTest.click(PlaylistJobsTest.find(list, home.getString(R.string.points_store)));
        awaitStart(home, AwardsStoreActivity.class);
        ImageView settings = (ImageView) ((ViewGroup) ((View) list.getParent()).findViewById(R.id.toolBar)).getChildAt(3);
        assertNotNull(settings.getDrawable());
        tap(settings);
        assertNotNull(home.findViewById(R.id.setting_lock_screen_switch));
    }

    @Test
    public void guestTaskTapOpensLogin() throws Exception {
        open(SplashActivity.class);
        waitFor(() -> TaskManager.getInstance().getTask("CheckIn") != null);
        HomeActivity home = open(HomeActivity.class);
        AppPreferences.getInstance(home).setFirstShowTaskGuide(false); // the guide's first showing is past
        RecyclerView list = openWalletTab(home);
        // The wallet circle, laid out on the guest's card, asks for a login too, and no guide comes up.
        View circle = card(list).walletView;
        assertTrue(circle.isShown() && circle.getHeight() > 0);
        tap(circle);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ViewGroup content = home.findViewById(android.R.id.content);
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof GuideView);
        taskRow(list, "CheckIn").performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A phone bound from its row (through the phone binding's sent code) keeps the row off the wallet when the app
     *  starts again; so does the newbie guide's circle once the guide is claimed through it. */
    @Test
    public void boundPhoneRowStaysOffAfterARestart() throws Exception {
        HomeActivity home = logIn();
        RecyclerView wallet = openWalletTab(home);
        // The guide's steps are done (checked in, app shared, a friend); the user taps the circle, which claims it.
        TaskManager.getInstance().completeTask("CheckIn");
        TaskManager.getInstance().completeTask("ShareApp");
        UserConfig config = UserManager.getInstance().getCurrentConfig();
        config.setFriendsTotal(1);
        UserManager.getInstance().saveConfig(config);
        tap(card(wallet).walletView);
        waitFor(NewbieGuideTask::isGuideCompleted);
        tap(taskRow(wallet, "BindMobile"));
        ActivityController<BindPhoneActivity> controller =
                Robolectric.buildActivity(BindPhoneActivity.class, awaitStart(home, BindPhoneActivity.class)).setup();
        opened.add(controller);
        BindPhoneActivity bind = controller.get();
        String phone = "7700900" + (100 + System.nanoTime() % 900);
        ((EditText) bind.findViewById(R.id.phone_input)).setText(phone);
        ((EditText) bind.findViewById(R.id.code_input)).setText(LoginJobsTest.sentCode(bind.findViewById(R.id.send_code_button)));
        bind.findViewById(R.id.bind_button).performClick();
        waitFor(() -> UserManager.getInstance().loadUser().getBindPhone().endsWith(phone));

        // The app starts again, from its launcher.
        closeScreens();
        opened.clear();
        open(SplashActivity.class);
        RecyclerView list = openWalletTab(open(HomeActivity.class));
        assertNull(((UserAdapter) list.getAdapter()).findTask("BindMobile"));
        assertNotNull(((UserAdapter) list.getAdapter()).findTask("CheckIn"));
        assertFalse(card(list).walletView.isShown());
    }
    @Test
    public void newbieGuideLeadsThroughTheCheckIn() throws Exception {
        HomeActivity home = logIn();
        RecyclerView list = openWalletTab(home);
        WalletBinding wallet = card(list);
        View card = wallet.walletView;
        // The user's card has no guest card: the circle comes right under the header, with no blank band.
        assertTrue(card.isShown() && !wallet.rootLayout.isShown());
        assertEquals(wallet.layoutTop.getBottom(), ((View) card.getParent()).getTop() + card.getTop());
        tap(card);
        ViewGroup content = home.findViewById(android.R.id.content);
        View guide = content.getChildAt(content.getChildCount() - 1);
        assertTrue(guide instanceof GuideView);

        // The user taps the highlighted check-in row through the guide.
        Rect row = new Rect();
        list.findViewHolderForAdapterPosition(((UserAdapter) list.getAdapter()).findTaskIndex("CheckIn")).itemView.getGlobalVisibleRect(row);
        long now = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.centerX(), row.centerY(), 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.centerX(), row.centerY(), 0));
        waitFor(CheckInTask::hasCheckedIn);
        assertTrue(guide.getParent() == null && content.getChildAt(content.getChildCount() - 1) != guide);
    }

    /** Task rows run their tasks' flows: binding the phone, entering a friend's code, the invite page, the incentive
     *  video, which the stand-in network shows and Task/ExcitingVideo pays, and the listen request, which opens the
     *  "Latest" topic on the online tab; back on the wallet, scrolled below its card, the newbie-guide row starts the
     *  guide. */
    @Test
    public void taskRowsOpenTheirFlows() throws Exception {
        HomeActivity home = logIn();
        RecyclerView list = openWalletTab(home);
        tap(taskRow(list, "BindMobile"));
        awaitStart(home, BindPhoneActivity.class);
        tap(taskRow(list, "InvitationInput"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InvitationInputDialog);
        ShadowDialog.getLatestDialog().dismiss();
        tap(taskRow(list, "InvitationFather"));
        assertTrue(home.findFragment(HomeFragment.class).findChildFragment(InviteTabFragment.class).isVisible());
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        tap(taskRow(list, "ExcitingVideo"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(home.getString(R.string.Incentive_video_task_title), awaitPointsPopup(home).getStringExtra("desc"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        tap(taskRow(list, "ListenMusicVideo"));
        assertEquals("Latest", home.findFragment(TopicFragment.class).getArguments().getString(IntentExtras.TITLE));
        home.onBackPressed();
        tap(taskRow(openWalletTab(home), "NewbieGuide"));
        ViewGroup content = home.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof GuideView);
    }

    /** On the wallet, the points popup's "share with friends" suggestion (its button's event) clicks the share-app
     *  row, which shares the app and, once shared, earns its points. */
    @Test
    public void pointsPopupShareSuggestionSharesTheApp() throws Exception {
        HomeActivity home = logIn();
        openWalletTab(home);
        PointRewardEvent suggestion = new PointRewardEvent();
        suggestion.type = 3;
        EventBus.getDefault().post(suggestion);
        ShadowLooper.idleMainLooper();
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult share = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, share.intent.getAction());
        assertTrue(share.intent.getStringExtra(Intent.EXTRA_TEXT).startsWith(home.getString(R.string.quote_share_app)));
        shadowOf(home).receiveResult(share.intent, Activity.RESULT_OK, null);
        waitFor(() -> UserManager.getInstance().loadUser().getPoints() > 0);
    }

    @Test
    public void walletShowsTheTaskGuideTheFirstTime() throws Exception {
        HomeActivity home = logIn();
        AppPreferences.getInstance(home).setFirstShowTaskGuide(true); // a new install (the preferences live on in this process)
        openWalletTab(home);
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        ShadowLooper.idleMainLooper();
        ViewGroup content = home.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof GuideView);
    }

    @Test
    public void closingTheIncomeShareLetsItsControllerGo() throws Exception {
        logIn();
        IncomeHistoryActivity income = open(IncomeHistoryActivity.class);
        tap(PlaylistJobsTest.find(income.findViewById(R.id.ll_add_up), income.getString(R.string.Share)));
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(CounterHolder.class));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(CounterHolder.class));
    }

    @Test
    public void closingTheShareResultLetsItsControllerGo() throws Exception {
        ActivityController<IncomeHistoryActivity> controller = shareTheIncome();
        IncomeHistoryActivity income = controller.get();
        shadowOf(income.getApplication()).getNextStartedActivity(); // the share chooser
        controller.pause().resume();
        awaitPointsPopup(income);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof ResultDialog);
        tap(PlaylistJobsTest.find(result.getWindow().getDecorView(), income.getString(R.string.Close)));
        assertFalse(result.isShowing());
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(CounterHolder.class));
    }
}
