package com.jalvavo.music.activities.user;

import static com.jalvavo.music.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.AddPointDialogActivity;
import com.jalvavo.music.activities.LoginJobsTest;
import com.jalvavo.music.activities.SplashActivity;
import com.jalvavo.music.databinding.StepsBinding;
import com.jalvavo.music.dialog.ExchangeDialog;
import com.jalvavo.music.dialog.ExchangePresenter;
import com.jalvavo.music.fragments.lib.PlaylistJobsTest;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.net.ApiClient;
import com.jalvavo.music.net.request.user.UserRequest;
import com.jalvavo.music.utils.GoogleFacebookLogin;
import com.music.free.online.infinity.R;
import com.zalvilor.android.adsdk.ads.widget.AdDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServers;

/** The awards store and its exchanges, as the wallet's store card opens them. */
@RunWith(AppTestRunner.class)
public class StoreJobsTest {

    @Test
    public void storeShowsTheEnabledAwardsAndThePoints() throws Exception {
        signIn(2);
        AwardsStoreActivity store = openStore();
        assertEquals(View.VISIBLE, store.findViewById(R.id.tv_instructions).getVisibility());
        assertTrue(((TextView) store.findViewById(R.id.tv_points)).getText().toString().endsWith(" 200"));
    }

    @Test
    public void exchangingPointsForPayPalBindsThePhoneAndSendsTheRequest() throws Exception {
        signIn(10);
        AwardsStoreActivity store = openStore();
        exchange(store, "5550001");
        // The exchange may be followed by an interstitial (ad switch on and an ad cached): the user closes it.
        waitFor(StoreJobsTest::exchangeDone);
        if (ShadowDialog.getLatestDialog() instanceof AdDialog) {
            ViewGroup ad = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            ad.getChildAt(1).performClick();
        }
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent done = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddPointDialogActivity.class.getName(), done.getComponent().getClassName());
    }

    /** A store screen left open while an exchange went through elsewhere is told to wait, and then shows the wait. */
    @Test
    public void anExchangeWithinTheIntervalIsRefusedAndTheWaitShown() throws Exception {
        signIn(20);
        AwardsStoreActivity stale = openStore();
        exchange(openStore(), "5550002");
        waitFor(StoreJobsTest::exchangeDone);
        LocalServers.moveClock(120); // the user comes back two minutes later

        StepsBinding steps = exchange(stale, null);
        ExchangePresenter presenter = ((ExchangeDialog) ShadowDialog.getLatestDialog()).getPresenter();
        // The server's reason for the refusal, shown as the app shows a failure's message, and the wait it sent.
        waitFor(() -> "Please wait before your next exchange".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> presenter.getCountdown().getCountdown() > 0);
        item(stale).performClick();
        ShadowLooper.idleMainLooper();
        steps.tvStepDetailAction.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, steps.groupStepLimit.getVisibility());
        // The user closes the dialog by one of its close images.
        assertTrue(steps.ivStepClose.getDrawable() != null && steps.ivStepDismiss.getDrawable() != null);
        steps.ivStepClose.performClick();
        assertFalse(presenter.getDialogRef().get().isShowing());
    }

    /** Picks PayPal $1 and goes through the dialog's steps, binding the phone when one is given; returns its steps. */
    private static StepsBinding exchange(AwardsStoreActivity store, String phone) throws InterruptedException {
        item(store).performClick();
        ShadowLooper.idleMainLooper();
        StepsBinding steps = ((ExchangeDialog) ShadowDialog.getLatestDialog()).getPresenter().getBinding();
        // Only the detail step shows, with its labelled button.
        View action = PlaylistJobsTest.find(steps.getRoot(), store.getString(R.string.point_exchange));
        assertTrue(action.isShown() && !steps.tvStepCheck.isShown() && !steps.tvStepSend.isShown());
        action.performClick();
        steps.edStepPayAccount.setText("a@b.com");
        steps.edStepPayAccountConfirm.setText("a@b.com");
        steps.tvStepCheck.performClick();
        if (phone != null) {
            steps.edStepBpPhone.setText(phone);
            steps.edStepBpPassTitle.setText(LoginJobsTest.sentCode(steps.tvStepSend));
            steps.tvStepVerify.performClick();
            waitFor(() -> UserManager.getInstance().loadUser().getBindPhone().endsWith(phone));
        }
        steps.tvStepConfirm.performClick();
        return steps;
    }

    /** An exchange went through: an interstitial or the points popup follows. */
    private static boolean exchangeDone() {
        return ShadowDialog.getLatestDialog() instanceof AdDialog
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** The store as the wallet's store card opens it, once its awards are listed. */
    private static AwardsStoreActivity openStore() {
        AwardsStoreActivity store = Robolectric.buildActivity(AwardsStoreActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) store.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper();
        return store;
    }

    private static View item(AwardsStoreActivity store) {
        RecyclerView grid = store.findViewById(R.id.recyclerView);
        return grid.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Signs in an account; then friends (on their own devices) join with its invitation code, each paying it 100
     * points, and the user starts the app again, whose start refreshes the stored user.
     */
    private static void signIn(int friends) throws Exception {
        String token = "saver-" + System.nanoTime();
        GoogleFacebookLogin.loginWithFacebook(token, new DefaultCallback<>());
        waitFor(() -> UserManager.getInstance().loadUser() != null && UserManager.getInstance().loadUser().getOpenId().endsWith(token));
        UserRequest api = ApiClient.getRetrofit().create(UserRequest.class);
        for (int i = 0; i < friends; i++) {
            JSONObject friend = data(api.marniFacebookLogin(token + "-friend" + i, "US").execute().body().string());
            api.inputInviteCode(friend.getString("HiId"), friend.getString("Token"), UserManager.getInstance().loadUser().getCode(), "").execute().body().close();
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> UserManager.getInstance().loadUser().getPoints() == friends * 100);
    }

    private static JSONObject data(String envelope) throws Exception {
        return new JSONObject(envelope).getJSONObject("Data");
    }

    /** The pay dialog of the store: once the code is sent, the countdown replaces "Send code" and the submit button turns red. */
    @Test
    public void sendingTheCodeTurnsTheSubmitButtonRed() throws Exception {
        signIn(10);
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        waitFor(() -> store.storeListView().getAdapter() != null && store.storeListView().getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper();
        store.storeListView().findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_next).performClick();
        ((EditText) dialog.findViewById(R.id.phone_ed)).setText("5550009");
        dialog.findViewById(R.id.verification_code).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, dialog.findViewById(R.id.verification_code).getVisibility());
        assertEquals(0xFFE53935, ((GradientDrawable) dialog.findViewById(R.id.submit).getBackground()).getColor().getDefaultColor());
    }
}
