/*
 * Checks the letters screen against the backend that the app's API client reaches. A helper signs
 * in a fresh account, has that many other new accounts enter its invite code, then logs the app in
 * as that account. The counts here show one more letter than friends, plus a footer row. Each test
 * builds the letters activity, finds its RecyclerView by a depth-first search of the window, and
 * waits for item counts before acting.
 */
package com.jalvavo.music.module.letter;

import static com.jalvavo.music.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.LettersActivity;
import com.jalvavo.music.databinding.LetterItemBindingBase;
import com.jalvavo.music.db.DataBoxes;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.net.ApiClient;
import com.jalvavo.music.net.request.user.UserRequest;
import com.jalvavo.music.utils.GoogleFacebookLogin;
import com.music.free.online.infinity.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;


/** Letters, from the wallet's messages icon. */
@RunWith(AppTestRunner.class)
public class LettersJobsTest {

    @Test
    public void openingTheWelcomeLetterMarksItReadAndOpensTheStorePage() throws Exception {
        String hiId = signIn(0);
        LettersActivity letters = Robolectric.buildActivity(LettersActivity.class).setup().get();
        RecyclerView list = list(letters);
        // With no friends, the list holds one letter and the footer.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue("the list shows", list.isShown());

        // Tapping the first letter must start a view intent for the store page and set that
        // letter's read flag in the local letter box.
        row(list, 0).rootLayout.performClick();
        Intent page = shadowOf(letters).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://play.google.com/store/apps/details"));
        assertTrue(DataBoxes.provideLettersItemBox().findByHiId(hiId, true).get(0).getReadFlag());
    }

    /** A full page of 10 asks for the next page when the list's end is reached; a shorter page ends the list. */
    @Test
    public void lettersArePagedByTen() throws Exception {
        signIn(10);
        LettersActivity letters = Robolectric.buildActivity(LettersActivity.class).setup().get();
        RecyclerView list = list(letters);
        // Ten friends make eleven letters. The first page of ten plus the footer gives 11 rows.
        // Reaching position 10 loads the second page, giving 11 letters plus the footer, so 12
        // rows. That short page leaves the footer at position 11 showing its end marker.
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        ShadowLooper.idleMainLooper();
        View footer = list.findViewHolderForAdapterPosition(11).itemView;
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_end).getVisibility());
    }

    /** An empty next page ends the list and leaves the letters shown. */
    @Test
    public void anEmptyNextPageKeepsTheLettersShown() throws Exception {
        // Nine friends make ten letters, exactly one full page, so the next page is requested and
        // comes back empty. The footer stays at position 10 and switches to its end marker.
        signIn(9);
        LettersActivity letters = Robolectric.buildActivity(LettersActivity.class).setup().get();
        RecyclerView list = list(letters);
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        list.scrollToPosition(10);
        waitFor(() -> {
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(10);
            return footer != null && footer.itemView.findViewById(R.id.load_more_end).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, letters.findViewById(R.id.group_letter_box_layout).getVisibility());
    }

    private static LetterItemBindingBase row(RecyclerView list, int position) {
        return (LetterItemBindingBase) ((LettersAdapter.Holder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    private static RecyclerView list(LettersActivity letters) {
        return find(letters.getWindow().getDecorView());
    }

    /**
     * Pre-order depth-first search. Returns the view itself if it is a RecyclerView, otherwise the
     * first one found among its children in order, otherwise null. The loop runs only for view
     * groups.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Signs in an account that friends (on their own devices) joined with its code, each joining sending it a letter. */
    private static String signIn(int friends) throws Exception {
        // nanoTime makes the token unique for each call, so each run signs in a new account with
        // no letters from earlier runs.
        String token = "reader-" + System.nanoTime();
        UserRequest api = ApiClient.getRetrofit().create(UserRequest.class);
        // Signing in through the API returns this account's invite code under Data.Code.
        String code = new JSONObject(api.marniFacebookLogin(token, "US").execute().body().string()).getJSONObject("Data").getString("Code");
        for (int i = 0; i < friends; i++) {
            // Each friend is another new account with a token derived from the reader's. Its HiId
            // and Token are then used to enter the code.
            JSONObject friend = new JSONObject(api.marniFacebookLogin(token + "-friend" + i, "US").execute().body().string()).getJSONObject("Data");
            // Closing the body releases the response's connection.
            api.inputInviteCode(friend.getString("HiId"), friend.getString("Token"), code, "").execute().body().close();
        }
        // Logging the app in with the same token makes that account the current user. The wait
        // ends when the stored user's open id ends with the token.
        GoogleFacebookLogin.loginWithFacebook(token, new DefaultCallback<>());
        waitFor(() -> UserManager.getInstance().loadUser() != null && UserManager.getInstance().loadUser().getOpenId().endsWith(token));
        return UserManager.getInstance().loadUser().getHiId();
    }

}
