/*
 * Robolectric tests drive the invite flows end to end: a user logs in through the Facebook login
 * call, screens are built as the app would start them, and clicks on fragments and dialogs are
 * checked against the clipboard, toasts, started share intents and the stored user's points. App
 * state lives in singletons such as UserManager, PendingInviteState, DialogJourney and
 * InviteViewModel, so each test logs in with a token made unique by System.nanoTime. Login must
 * finish before any tab opens. Share steps go through nextShare and shareAnswered, and waitFor
 * polls wherever results arrive asynchronously.
 */
package com.jalvavo.music.activities.user;

import static com.jalvavo.music.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.AddPointDialogActivity;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.activities.WarmUpActivity;
import com.jalvavo.music.dialog2.InviteFriendsDialog;
import com.jalvavo.music.dialogs.DialogJourney;
import com.jalvavo.music.fragments.InviteFriendsFragment;
import com.jalvavo.music.fragments.IntentExtras;
import com.jalvavo.music.fragments.TopicFragment;
import com.jalvavo.music.fragments.container.FragmentNavigator;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.invite.dialog.InviteDialogController;
import com.jalvavo.music.module.invite.dialog.PendingInviteState;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.module.user.pojo.task.CheckInTask;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.GoogleFacebookLogin;
import com.jalvavo.music.utils.PlayEditCallback;
import com.jalvavo.music.viewmodels.InviteViewModel;
import com.jalvavo.music.viewmodels.WarmUpExtraData;
import com.jalvavo.music.viewmodels.payment.InvitePagerAdapter;
import com.music.free.online.infinity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;

/** Invitations and sharing, from the friends tab that the wallet opens. */
@RunWith(AppTestRunner.class)
public class InviteJobsTest {

    @Test
    public void inviteFriendsCopiesTheCodeAndSendsItToWhatsApp() {
        // The nanoTime suffix gives a token no earlier login used, so login sees a user object
        // different from the one stored before.
        login("user-" + System.nanoTime());
        FriendsTabActivity activity = openFriendsTab(0);
        InviteFriendsFragment invite = (InviteFriendsFragment) tab(activity, 0);
        String code = UserManager.getInstance().loadUser().getCode();
        // Tab 0 is the invite fragment, and its code text must match the logged-in user's code.
        assertEquals(code, invite.binding.mInviteCodeText.getText().toString());

        invite.binding.shareButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_successfully), ShadowToast.getTextOfLatestToast());

        invite.binding.mIvRules.performClick();
        // The rules image starts a share for result. Its package is WhatsApp, which openFriendsTab
        // installed on the shadow package manager, and its text must carry the same code.
        Intent whatsApp = nextShare(activity);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    /** I2, from an invite: sharing the app, then the income; the last dialog's confirm opens the "Hot" topic on Home. */
    @Test
    public void sharingTheAppAfterAnInviteEarnsPoints() {
        login("user-" + System.nanoTime());
        // Home is built first so it still exists to show the "Hot" topic after the friends
        // activity finishes.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FriendsTabActivity activity = openFriendsTab(0);
        InviteFriendsFragment invite = (InviteFriendsFragment) tab(activity, 0);
        invite.binding.mIvRules.performClick();
        // A RESULT_OK answer to the first share is what brings up the share-app dialog checked
        // next.
        shareAnswered(activity, Activity.RESULT_OK);

        Dialog shareApp = ShadowDialog.getLatestDialog();
        assertTrue(shareApp.isShowing());
        shareApp.findViewById(R.id.iv_wts).performClick();
        shareAnswered(activity, Activity.RESULT_OK);
        // Points are credited after the server answers, so the test polls instead of asserting at
        // once.
        waitFor(() -> UserManager.getInstance().loadUser().getPoints() > 0);

        ShadowDialog.getLatestDialog().findViewById(R.id.iv_wts).performClick();
        shareAnswered(activity, Activity.RESULT_OK);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bottom).performClick();
        assertTrue(activity.isFinishing());
        // Idling runs the navigation that the confirm posted, so Home's TopicFragment exists with
        // its arguments.
        ShadowLooper.idleMainLooper();
        assertEquals("Hot", home.findFragment(TopicFragment.class).getArguments().getString(IntentExtras.TITLE));
    }

    @Test
    public void sharingAVideoToFacebookEarnsTheShareReward() {
        login("user-" + System.nanoTime());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CloudMedia video = new CloudMedia();
        // Only the video id is set, and the share text must carry it as the id parameter of the
        // video link.
        video.YoutubeVideoID = "video1";
        DialogManager.getInstance().showPlayMenu(home, video, new PlayEditCallback<CloudMedia>() {
            public void onAddToPlaylist(List<CloudMedia> items) {}
            public void onOpenFloatingWindow() {}
            public void onSetTimer() {}
        });
        // Drains the looper so the play menu dialog is showing before its share row is clicked.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_playlist_layout).performClick();
        Intent share = nextShare(home);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/video?id=video1"));

        // The result goes to Home, which started the share. The reward is then credited
        // asynchronously.
        shadowOf(home).receiveResult(share, Activity.RESULT_OK, null);
        waitFor(() -> UserManager.getInstance().loadUser().getPoints() > 0);
    }

    @Test
    public void enteringAFriendsCodeRewardsTheNewUser() {
        // The inviter logs in only to get its code. The next login makes the invitee the current
        // user.
        String friendCode = login("inviter-" + System.nanoTime()).getCode();
        login("invitee-" + System.nanoTime());
        joinWith(friendCode);
        assertTrue(UserManager.getInstance().loadUser().getPoints() > 0);
        // The points popup is started from the application context, so it is read from the
        // application's shadow.
        Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddPointDialogActivity.class.getName(), popup.getComponent().getClassName());
    }

    @Test
    public void anUnknownInvitationCodeIsRefusedWithAToast() {
        login("invitee-" + System.nanoTime());
        // This code was not produced by any login in the test.
        enterCode("ZZZZZZ");
        String refused = RuntimeEnvironment.getApplication().getString(R.string.error_use_invitation_code);
        // The refusal toast follows the server's answer, so it is polled for. The points stay at 0
        // because nothing was credited.
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserManager.getInstance().loadUser().getPoints());
    }

    @Test
    public void invitedFriendsAreListedAndCanBeWokenUp() {
        // The token is kept so the same inviter account can log in again after the friend joins.
        String inviter = "inviter-" + System.nanoTime();
        String friendCode = login(inviter).getCode();
        String friend = login("invitee-" + System.nanoTime()).getNickName();
        joinWith(friendCode);
        // Logging back in as the inviter lets the list tabs load that account's invited friends.
        login(inviter);

        FriendsTabActivity activity = openFriendsTab(1);
        View friends = tab(activity, 1).getView();
        // Tab 1 fills asynchronously, so shows() is polled until the friend's nickname appears.
        waitFor(() -> shows(friends, friend));
        assertFalse("no invite panel over the list", friends.findViewById(R.id.tv_invite).isShown());

        View wakeUp = tab(activity, 2).getView();
        waitFor(() -> shows(wakeUp, friend));
        ((ViewGroup) wakeUp.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        Intent whatsApp = nextShare(activity);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).contains("/share/friends/awake/"));
    }

    @Test
    public void withoutFriendsInviteNowOffersTheInviteDialog() {
        login("user-" + System.nanoTime());
        // A fresh account has no friends, so once tab 1 has loaded it shows the invite-now button
        // instead of a list.
        View friends = tab(openFriendsTab(1), 1).getView();
        View inviteNow = friends.findViewById(R.id.tv_invite);
        waitFor(inviteNow::isShown);
        inviteNow.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof InviteFriendsDialog);
    }

    /**
     * I7: a user without friends, checked in today, is invited to bring friends when the home opens again; the
     * invitation's confirm opens the friends tab.
     */
    @Test
    public void withoutFriendsTheNextHomeInvitesThem() {
        login("user-" + System.nanoTime());
        UserActions.checkIn(new DefaultCallback<>());
        // The check-in must be done before Home queues the friend invitation.
        waitFor(CheckInTask::isCheckedInNow);
        // The first Home start puts warm_friend0_ID on top of DialogJourney. The second start,
        // below, launches WarmUpActivity with that dialog id.
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> DialogJourney.INSTANCE.isTopDialog("warm_friend0_ID"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent warmUp = shadowOf(home).getNextStartedActivity();
        assertEquals(WarmUpActivity.class.getName(), warmUp.getComponent().getClassName());
        assertEquals("warm_friend0_ID", ((WarmUpExtraData) warmUp.getSerializableExtra("EXTRA_DIALOG_ID")).getDialogID());

        // Confirming in the warm-up activity starts the friends tab from Home and sets the shared
        // dialog data's event name.
        Robolectric.buildActivity(WarmUpActivity.class, warmUp).setup().get().findViewById(R.id.confirm_button).performClick();
        assertEquals(FriendsTabActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("task_dialog_invite_0_link", InviteViewModel.sharedDialogData.getEventName());
    }

    /** Enters a friend's code in the dialog, and waits for the points it brings. */
    private static void joinWith(String code) {
        // enterCode only clicks confirm; the credit arrives later through the server.
        enterCode(code);
        waitFor(() -> UserManager.getInstance().loadUser().getPoints() > 0);
    }

    /** Enters a friend's code in the dialog offered for a pending invitation. */
    private static void enterCode(String code) {
        // A bare Activity is enough to host the dialog. The pending code and flag are both set
        // before checkPendingInvite, which shows the dialog whose confirm sends the code.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PendingInviteState.INSTANCE.setPendingCode(code);
        PendingInviteState.INSTANCE.setPendingFlag(true);
        new InviteDialogController().checkPendingInvite(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
    }

    private static UserBen login(String token) {
        // The previous user is kept so the wait ends only on a new user object. When logging in
        // again as an earlier account, the open-id check alone could already pass on the stale
        // one.
        UserBen before = UserManager.getInstance().loadUser();
        GoogleFacebookLogin.loginWithFacebook(token, new DefaultCallback<>());
        waitFor(() -> UserManager.getInstance().loadUser() != null && UserManager.getInstance().loadUser() != before
                && UserManager.getInstance().loadUser().getOpenId().endsWith(token));
        // Returns the stored user, whose code and nickname the tests reuse.
        return UserManager.getInstance().loadUser();
    }

    private static boolean shows(View view, String text) {
        // Depth-first search for a TextView whose whole text equals the given text. Views that are
        // neither a matching TextView nor a ViewGroup give false.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The friends tab as the wallet opens it, with WhatsApp on the device. */
    private static FriendsTabActivity openFriendsTab(int tab) {
        Application app = RuntimeEnvironment.getApplication();
        // A package named com.whatsapp on the shadow package manager lets the app send shares to
        // WhatsApp.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        // The navigator only starts an intent. Taking that intent from the application's shadow
        // and building FriendsTabActivity with it keeps the wallet's extras.
        FragmentNavigator.openFriendsTab(app, 0, tab);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(FriendsTabActivity.class, started).setup().get();
    }

    private static BaseFragment tab(FriendsTabActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.main_viewpager);
        // Fragments come from InvitePagerAdapter by position: 0 invite, 1 friends list, 2 wake-up,
        // as these tests use them.
        return ((InvitePagerAdapter) pager.getAdapter()).getFragment(position);
    }

    /** WhatsApp returns from the share that the app started for a result. */
    private static void shareAnswered(Activity activity, int result) {
        Intent share = nextShare(activity);
        // receiveResult delivers to the activity's onActivityResult, and idling runs whatever that
        // posts, such as the next dialog.
        shadowOf(activity).receiveResult(share, result, null);
        ShadowLooper.idleMainLooper();
    }

    /** The next share (ACTION_SEND) that the app started for a result, once it has. */
    private static Intent nextShare(Activity activity) {
        // A one-element array lets the lambda hand back the intent it took.
        Intent[] share = new Intent[1];
        waitFor(() -> {
            // Each poll removes one started-for-result intent, so any non-share intents ahead of
            // the ACTION_SEND are dropped.
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            share[0] = next == null ? null : next.intent;
            return share[0] != null && Intent.ACTION_SEND.equals(share[0].getAction());
        });
        return share[0];
    }

}
