/*
 * Drives account flows against the local servers: web and direct login, phone and e-mail binding
 * with codes, logout from settings, logout when the token expires, and the login gate for guests.
 * Screens are built one at a time and linked by hand: a started intent is taken from the caller's
 * shadow, the target is built from it, and its result is fed back with receiveResult. Server work
 * finishes off the main thread, so waits poll with MainLooper.waitFor. Verification codes are read
 * from the server's printed log, which sentCode captures by redirecting System.out.
 */
package com.jalvavo.music.activities;

import static com.jalvavo.music.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.user.FriendsTabActivity;
import com.jalvavo.music.dialog.TaskDialog;
import com.jalvavo.music.fragments.home.HomeFragment;
import com.jalvavo.music.fragments.lib.LibraryJobsTest;
import com.jalvavo.music.fragments.lib.PlaylistJobsTest;
import com.jalvavo.music.fragments.settings.SettingsFragment;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.LazyLoginIntercept;
import com.jalvavo.music.utils.GoogleFacebookLogin;
import com.music.free.online.infinity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localserver.LocalServers;

/** Account jobs: log in, log out (by hand and when the token expires), the login interception for guests. */
@RunWith(AppTestRunner.class)
public class LoginJobsTest {

    /** Logs in through the app's Google login with a new account. */
    public static void logIn() throws InterruptedException {
        // The nanoTime suffix gives each call a fresh account name, so a login does not reuse an
        // account left on the server by an earlier test.
        GoogleFacebookLogin.loginWithGoogle("account-" + System.nanoTime(), null);
        // The login answer arrives asynchronously; hasUser turns true once the user has been
        // stored.
        waitFor(() -> UserManager.getInstance().hasUser());
    }

    /** Taps send and reads the code the server sends, as the phone receives it (the server logs what it sends). */
    public static String sentCode(View send) throws InterruptedException {
        // The original stream is kept and restored in finally, so a timeout inside waitFor does
        // not leave the test output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once, so the polling below can see it.
        System.setOut(new PrintStream(log, true));
        try {
            LibraryJobsTest.touch(send);
            // The local servers print to the same System.out, so their "sent to" line lands in the
            // captured buffer.
            waitFor(() -> log.toString().contains(" sent to "));
        } finally {
            System.setOut(out);
        }
        // For a captured line such as "code 482913 sent to +33…", group 1 is "482913"; find takes
        // the first match in the buffer.
        Matcher code = Pattern.compile("code (\\d+) sent to").matcher(log.toString());
        assertTrue(code.find());
        return code.group(1);
    }

    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Consumes one queued start from the activity's shadow and returns its class name, or null
        // when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void googleWebLoginStoresTheUserAndAsksForAPhone() throws Exception {
        // Signs out first, so the web login starts without a remembered account.
        new GoogleFacebookLogin().signOutGoogle(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.google_button).performClick();
        // Until the terms box is ticked, the button starts nothing.
        assertEquals(null, next(login));

        login.findViewById(R.id.terms_check_box).performClick();
        login.findViewById(R.id.google_button).performClick();
        // The sign-in screen is started for a result; its intent is used both to build SSOActivity
        // and to route the result back to the login screen.
        Intent ssoIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        SSOActivity sso = Robolectric.buildActivity(SSOActivity.class, ssoIntent).setup().get();
        WebView web = sso.findViewById(R.id.web_view);
        // Calling the WebView client's onPageStarted with a URL whose fragment carries a state and
        // an id_token acts as the sign-in redirect; the nanoTime suffix makes each token new.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://sso.example/sso/login#state=001&id_token=g" + System.nanoTime(), null);
        shadowOf(login).receiveResult(ssoIntent, shadowOf(sso).getResultCode(), shadowOf(sso).getResultIntent());
        waitFor(() -> UserManager.getInstance().hasUser());
        ShadowLooper.idleMainLooper(); // the step after storing the user is posted
        assertNotNull(UserManager.getInstance().loadUser().getToken());
        assertEquals(BindPhoneActivity.class.getName(), next(login));
    }

    @Test
    public void bindPhoneWithTheSentCodeStoresItAndOpensHome() throws Exception {
        logIn();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        bind.findViewById(R.id.send_code_button).performClick();
        // Sending with no phone number shows the phone error toast.
        assertEquals(bind.getString(R.string.invite_dialog_phone_error), ShadowToast.getTextOfLatestToast());

        // The user picks France's calling code from the region list.
        bind.findViewById(R.id.region_text).performClick();
        // The region list is started for a result; its intent is reused to build
        // CitySelectActivity and to deliver the pick back.
        Intent pick = shadowOf(bind).getNextStartedActivityForResult().intent;
        CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
        PlaylistJobsTest.click(PlaylistJobsTest.find(cities.findViewById(R.id.recycler_view), "France"));
        shadowOf(bind).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The picked region's calling code replaces the region text.
        assertEquals("+33", ((TextView) bind.findViewById(R.id.region_text)).getText().toString());

        ((EditText) bind.findViewById(R.id.phone_input)).setText("7700900123");
        String code = sentCode(bind.findViewById(R.id.send_code_button));
        ((EditText) bind.findViewById(R.id.code_input)).setText(code);
        bind.findViewById(R.id.bind_button).performClick();
        // The bound number is the region code followed by the typed digits: "+33" + "7700900123" =
        // "+337700900123".
        waitFor(() -> "+337700900123".equals(UserManager.getInstance().loadUser().getBindPhone()));
        // Two starts are queued in this order: first the reward popup, then home.
        assertEquals(AddPointDialogActivity.class.getName(), next(bind));
        assertEquals(HomeActivity.class.getName(), next(bind));
    }

    @Test
    public void logoutFromSettingsOpensLogin() throws Exception {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // start pushes SettingsFragment onto home's fragment stack; idling runs the transaction so
        // that the logout button exists.
        home.findFragment(HomeFragment.class).start(SettingsFragment.newInstance());
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.logout_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(UserManager.getInstance().hasUser());
        assertEquals(LoginActivity.class.getName(), next(home));
    }

    @Test
    public void expiredTokenLogsOut() throws Exception {
        logIn();
        // The host lets 31 days pass on the server: past its token lifetime (TokenLifetimeSec, 30 days).
        LocalServers.moveClock(31L * 24 * 3600);
        // Moving the clock back in finally keeps later logins from getting tokens that are already
        // expired.
        try {
            // Building this screen makes a server request with the now expired token.
            Robolectric.buildActivity(IncomeHistoryActivity.class).setup();
            waitFor(() -> !UserManager.getInstance().hasUser());
        } finally {
            LocalServers.moveClock(-31L * 24 * 3600);
        }
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.tip_token_expire), ShadowToast.getTextOfLatestToast());
        // The login start is read from the application's shadow, not from an activity's.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interceptedTaskRunsOnlyWhenLoggedIn() throws Exception {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AtomicInteger runs = new AtomicInteger();
        // For a guest, runIfLoggedIn returns true and shows a TaskDialog instead of running the
        // task.
        assertTrue(LazyLoginIntercept.getInstance().runIfLoggedIn(activity, "ComeSoon", runs::incrementAndGet));
        assertEquals(0, runs.get());
        assertTrue(ShadowDialog.getLatestDialog() instanceof TaskDialog);

        logIn();
        // Once a user is logged in, it returns false and runs the task at once, so the counter
        // reaches 1.
        assertFalse(LazyLoginIntercept.getInstance().runIfLoggedIn(activity, "ComeSoon", runs::incrementAndGet));
        assertEquals(1, runs.get());
    }
    @Test
    public void bindEmailFromTheInvitePagePaysItsReward() throws Exception {
        logIn();
        // The wallet's bind-e-mail row opens the invite page at position 3, which opens the bind dialog.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendsTabActivity.class).putExtra("enter_type", 3);
        Activity friends = Robolectric.buildActivity(FriendsTabActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.account_edit)).setText("a@b");
        // "a@b" has no domain suffix, so sending is refused with the e-mail error toast.
        LibraryJobsTest.touch(dialog.findViewById(R.id.send_button));
        assertEquals(friends.getString(R.string.invite_dialog_email_error), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.account_edit)).setText("a@b.com");
        ((EditText) dialog.findViewById(R.id.phone_edit)).setText(sentCode(dialog.findViewById(R.id.send_button)));
        dialog.findViewById(R.id.submit_button).performClick();
        waitFor(() -> "a@b.com".equals(UserManager.getInstance().loadUser().getBindEmail()));
        assertFalse(dialog.isShowing());
        Intent popup = shadowOf(friends).getNextStartedActivity();
        // Other starts may be queued before the reward popup; the loop drops them until
        // AddPointDialogActivity comes up, and a null start ends it with an exception.
        while (!AddPointDialogActivity.class.getName().equals(popup.getComponent().getClassName())) {
            popup = shadowOf(friends).getNextStartedActivity();
        }
        // The popup's desc extra names the reward it pays for.
        assertEquals(friends.getString(R.string.Bind_Email), popup.getStringExtra("desc"));
    }
}
