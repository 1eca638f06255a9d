/*
 * Shares an invite, an income item, the app, a song, a video or an awaken link through the Twitter
 * TweetComposer, launched from the application context. Each public method asks a private builder
 * for a Uri, converts it to a java.net.URL, adds tweet text where there is any, and starts the
 * composer intent as a new task. The builders start from a configured base address in
 * AppPreferences, or from a fixed invite address, and append query parameters such as language,
 * the user's invite code, content id, playlist id and package name. A MalformedURLException leaves
 * the composer builder null, so nothing is launched and no task is reported. The invite, income,
 * app and awaken shares then report a named task to TaskManager; the song and video shares do not.
 */
package com.jalvavo.music.utils;

import android.content.Intent;
import android.net.Uri;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.models.beans.UserBen;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.music.free.online.infinity.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;

public class ShareUtils {


    /**
     * 邀请好友
     */
    public static void shareInviteFriends() {
        // This stays null if building the URL throws, and that null skips the launch and the task
        // report below.
        TweetComposer.Builder mTweetIntentBuilder = null;
        // With no stored user, an empty string is put into the invite text in place of the code.
        UserBen ben = UserManager.getInstance().loadUser();
        try {
            // The android Uri is turned into a java.net.URL because url() here takes a URL; a
            // malformed string throws at this point.
            mTweetIntentBuilder = new TweetComposer.Builder(MusicApplication.instance)
                    .url(new URL(buildInviteUri().toString()))
                    .text(MusicApplication.instance.getString(R.string.quote_invite_friends, ben == null ? "" : ben.getCode()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (mTweetIntentBuilder != null) {
            Intent tweet = mTweetIntentBuilder.createIntent();
            // The new-task flag is required because startActivity is called on the application
            // context, not on an Activity.
            tweet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MusicApplication.instance.startActivity(tweet);

            // The task is reported as soon as the composer opens, without waiting for a tweet to
            // be posted.
            TaskManager.getInstance().completeTask("InvitationFather");
        }
    }

    /**
     * 分享收益项
     */
    public static void shareIncome(String title) {
        TweetComposer.Builder mTweetIntentBuilder = null;
        try {
            // The caller's title is used as the tweet text as it is, with no formatting or
            // resource lookup.
            mTweetIntentBuilder = new TweetComposer.Builder(MusicApplication.instance)
                    .url(new URL(buildAppUri().toString()))
                    .text(title);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (mTweetIntentBuilder != null) {
            Intent tweet = mTweetIntentBuilder.createIntent();
            tweet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MusicApplication.instance.startActivity(tweet);

            // As with the invite share, completion is reported once the composer starts.
            TaskManager.getInstance().completeTask("ShareIncome");
        }
    }

    /**
     * 分享App
     */
    public static void shareApp() {
        TweetComposer.Builder mTweetIntentBuilder = null;
        try {
            // The app share and the income share use the same link from buildAppUri; only their
            // text differs.
            mTweetIntentBuilder = new TweetComposer.Builder(MusicApplication.instance)
                    .url(new URL(buildAppUri().toString()))
                    .text(MusicApplication.instance.getString(R.string.quote_share_app));

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (mTweetIntentBuilder != null) {
            Intent tweet = mTweetIntentBuilder.createIntent();
            tweet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MusicApplication.instance.startActivity(tweet);

            TaskManager.getInstance().completeTask("ShareApp");
        }
    }

    /**
     * 分享音频
     */
    public static void shareMusic(String id) {
        TweetComposer.Builder mTweetIntentBuilder = null;
        try {
            // The song link carries the song id and a playlist id; see buildSongUri for the
            // parameters.
            mTweetIntentBuilder = new TweetComposer.Builder(MusicApplication.instance)
                    .url(new URL(buildSongUri(id).toString()))
                    .text(MusicApplication.instance.getString(R.string.quote_share_music));

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (mTweetIntentBuilder != null) {
            Intent tweet = mTweetIntentBuilder.createIntent();
            tweet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // No TaskManager call follows a song share, unlike the invite, income, app and awaken
            // shares.
            MusicApplication.instance.startActivity(tweet);
        }
    }

    /**
     * 分享视频
     */
    public static void shareVideo(String id) {
        TweetComposer.Builder mTweetIntentBuilder = null;
        try {
            // The video link is built from the id in the same way as the song link, but under the
            // "video" path.
            mTweetIntentBuilder = new TweetComposer.Builder(MusicApplication.instance)
                    .url(new URL(buildVideoUri(id).toString()))
                    .text(MusicApplication.instance.getString(R.string.quote_share_music));

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (mTweetIntentBuilder != null) {
            Intent tweet = mTweetIntentBuilder.createIntent();
            tweet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MusicApplication.instance.startActivity(tweet);
        }
    }

    /**
     * 邀请好友唤醒老用户
     */
    public static void shareAwaken(String uid, int coupon) {
        TweetComposer.Builder mTweetIntentBuilder = null;
        try {
            // Only a URL is set here; no text is added to this tweet.
            mTweetIntentBuilder = new TweetComposer.Builder(MusicApplication.instance)
                    .url(new URL(buildAwakenUri(uid, coupon).toString()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (mTweetIntentBuilder != null) {
            Intent tweet = mTweetIntentBuilder.createIntent();
            tweet.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MusicApplication.instance.startActivity(tweet);

            // The "Awaken" task is reported once the composer starts, whichever coupon address was
            // used.
            TaskManager.getInstance().completeTask("Awaken");
        }
    }


    /**
     * Builds the configured share base with lang set to the stored country code and code set to
     * the current user's invite code, or empty with no user. A base of B and code ABC gives
     * B?lang=<country>&code=ABC.
     */
    private static Uri buildInviteUri() {
        UserBen ben = UserManager.getInstance().loadUser();
        return Uri.parse(AppPreferences.getInstance(MusicApplication.instance).getConfigShareAppFacebookUrl()).buildUpon()
                .appendQueryParameter("lang", AppPreferences.getInstance(MusicApplication.instance).getCountryCode(MusicApplication.instance))
                .appendQueryParameter("code", ben == null ? "" : ben.getCode())
                .build();
    }

    /**
     * Gives the same parameters as buildInviteUri; the user is loaded again on each call, so the
     * code reflects the user stored at that moment.
     */
    private static Uri buildAppUri() {
        UserBen ben = UserManager.getInstance().loadUser();
        return Uri.parse(AppPreferences.getInstance(MusicApplication.instance).getConfigShareAppFacebookUrl()).buildUpon()
                .appendQueryParameter("lang", AppPreferences.getInstance(MusicApplication.instance).getCountryCode(MusicApplication.instance))
                .appendQueryParameter("code", ben == null ? "" : ben.getCode())
                .build();
    }

    /**
     * Appends the "song" segment to the content base, then the id, the stored SoundCloud playlist
     * id as plid and the package name as apn. A base of C and id 42 gives
     * C/song?id=42&plid=…&apn=….
     */
    private static Uri buildSongUri(String id) {
        return Uri.parse(AppPreferences.getInstance(MusicApplication.instance).getConfigShareContentUrl()).buildUpon()
                .appendPath("song")
                .appendQueryParameter("id", id)
                .appendQueryParameter("plid", AppHelperKt.getMusicPre().getSoundCloudPlaylist())
                .appendQueryParameter("apn", AppHelperKt.getPackageName2())
                .build();
    }

    /**
     * Same shape as buildSongUri, except that the path segment is "video" and plid comes from the
     * recent MV list id.
     */
    private static Uri buildVideoUri(String id) {
        return Uri.parse(AppPreferences.getInstance(MusicApplication.instance).getConfigShareContentUrl()).buildUpon()
                .appendPath("video")
                .appendQueryParameter("id", id)
                .appendQueryParameter("plid", AppHelperKt.getMusicPre().getRecentMvListId())
                .appendQueryParameter("apn", AppHelperKt.getPackageName2())
                .build();
    }

    /**
     * 唤醒老用户
     */
    private static Uri buildAwakenUri(String uid, int coupon) {
        // A coupon value of 2 picks the giveaway address; any other value falls through to the
        // awake address. Both get the user's country code as hl and the uid as k.
        if (coupon == 2) {
            return Uri.parse("https://invite.example/share/friends/giveaway/").buildUpon()
                    .appendQueryParameter("hl", UserManager.getInstance().getCountryCode())
                    .appendQueryParameter("k", uid)
                    .build();
        }
        return Uri.parse("https://invite.example/share/friends/awake/").buildUpon()
                .appendQueryParameter("hl", UserManager.getInstance().getCountryCode())
                .appendQueryParameter("k", uid)
                .build();
    }

}
