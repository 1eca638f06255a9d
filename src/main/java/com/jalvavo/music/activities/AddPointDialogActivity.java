/*
 * Shows a points-reward dialog that reports earned or exchanged points and fills its ad_layout
 * slot with either a native ad or a promotion card for one reward action. onCreate resets the
 * daily show counter when the last show was not today, reads the pending reward type from
 * PointManager, and chooses between ad and card. showInviteView then counts the show, picks a
 * random type when none is pending, and fills the card. The chosen rewardType is shared state that
 * onButtonClick later reads to pick the action the bottom button starts before the dialog closes.
 */
package com.jalvavo.music.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.activities.base.SupportActivity;
import com.jalvavo.music.advertise.HawkAdManager;
import com.jalvavo.music.analytics.EventLogger;
import com.jalvavo.music.db.UserConfig;
import com.jalvavo.music.fragments.container.FragmentNavigator;
import com.jalvavo.music.model.ShareHelper;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.pojo.Task;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.CalendarUtils;
import com.jalvavo.music.utils.PointManager;
import com.jalvavo.music.utils.PointRewardEvent;
import com.jalvavo.music.views.AddPointAdView;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import music.commonlibrary.analytics.Analytics;

import java.util.Random;

public class AddPointDialogActivity extends SupportActivity {

    private static final String TAG = "AddPointDialogActivity";


    /**
     * Pending reward type from PointManager, or -1 when none is pending. showInviteView replaces
     * -1 with a random type, so once the card is built this holds the type it shows.
     */
    private int rewardType = -1;


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, which is why this and
        // the fullscreen flag come ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addpoint_dialog);
        Analytics.logEvent("task_points_dialog");
        EventLogger.logEvent("task_points_dialog");

        UserConfig cfg = UserManager.getInstance().getCurrentConfig();
        // Daily reset: if the last card show was on an earlier day, the pending points state is
        // cleared and saved and the show counter restarts at 0. The ad threshold below is
        // therefore compared against today's shows only.
        if (!CalendarUtils.isToday(cfg.getLastAddPointShowTime())) {
            PointManager.getInstance().clearPending();
            PointManager.getInstance().saveState();
            cfg.setTodayAddPointShowCount(0);
            UserManager.getInstance().saveConfig(cfg);
        }
        rewardType = PointManager.getInstance().getRewardType();
        boolean get = AdSwitchSettings.INSTANCE.isAdPointGetNative();

        // The ad is used only when native ads are switched on and either today's card shows
        // already exceed the configured count or no reward type is pending. Example: with a limit
        // of 2, a count of 3 and type 1 pending, the ad is chosen; with a count of 2, the card is
        // shown.
        boolean showad = get && (cfg.getTodayAddPointShowCount() > AppPreferences.getInstance(MusicApplication.instance).getAddPointShowCount() || rewardType == -1);

        PointManager.getInstance().saveState();
        HawkAdManager.RequestQueue adpool = null;
        if (showad) {
            adpool = HawkAdManager.Companion.getInstance().findPoolById("YOUR_AD_UNIT_ID");
            if (adpool != null) {
                // An empty pool, like a missing one, falls back to the promotion card, so the slot
                // is always filled.
                HawkAdManager.AdWrapper adWrapper = adpool.pollAd();
                if (adWrapper != null) {
                    Analytics.logEvent("ads_points_dialog_show");
                    AddPointAdView adView = new AddPointAdView(this);
                    adView.setAdUI(adWrapper.getHKNativeAd());
                    ViewGroup.LayoutParams param = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    RelativeLayout layout = findViewById(R.id.ad_layout);
                    layout.addView(adView, param);
                    adpool.dispatchRunnables();
                    // The bottom button drives the reward action, so it is hidden while the ad
                    // fills the slot.
                    findViewById(R.id.btn_bottom).setVisibility(View.GONE);
                } else {
                    showInviteView();
                }
            } else {
                showInviteView();
            }
        } else {
            showInviteView();
        }

        // The exchanged flag wins over points. startExchanged sets only the flag, and in that case
        // the success text replaces the points message.
        String points = getIntent().getStringExtra("points");
        boolean exchanged = getIntent().getBooleanExtra("exchanged", false);
        if (exchanged) {
            TextView pText = findViewById(R.id.point_text);
            pText.setText(getString(R.string.success_exchanged_desc));
        } else {
            TextView pText = findViewById(R.id.point_text);
            // The string resource is used as a format with the points string inserted, and the
            // result is parsed as HTML so markup in the resource renders as styled text.
            pText.setText(Html.fromHtml(String.format(getString(R.string.got_point_desc), points)));
        }
    }


    /**
     * Inflates the card into ad_layout, sets the invite dollar amount, and records the show for
     * the daily counter. It then overwrites the texts, image and button label to match rewardType;
     * a type outside 1 to 8 keeps the invite text.
     */
    public void showInviteView() {
        Analytics.logEvent("task_dialog_coins_invite_show");
        View view = LayoutInflater.from(this).inflate(R.layout.add_point_dialog_invite_layout, null);
        ViewGroup.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout layout = findViewById(R.id.ad_layout);
        layout.addView(view, param);
        // Default dollar amount, used when no points-per-dollar rate is set or no InvitationFather
        // task exists.
        int points = 100;
        // A zero rate is skipped, which also keeps the division below from dividing by zero.
        if (AppPreferences.getInstance(MusicApplication.instance).getOneDollarPoints() != 0) {
            Task task = TaskManager.getInstance().getTask("InvitationFather");
            if (task != null) {
                // The task's upper limit is parsed from a string and divided by the points per
                // dollar, and integer division drops any remainder. For example, "5000" at 1000
                // points per dollar shows $5, and "2500" shows $2. A non-numeric limit makes
                // Integer.valueOf throw NumberFormatException.
                points = Integer.valueOf(task.getUpperLimit()) / AppPreferences.getInstance(MusicApplication.instance).getOneDollarPoints();
            }
        }

        TextView pText = view.findViewById(R.id.invite_text2);
        pText.setText(Html.fromHtml(String.format(getString(R.string.wanna_earn_more_desc), "$" + points)));

        Button button = findViewById(R.id.btn_bottom);
        button.setText(R.string.invite_friends_now);

        UserConfig cfg = UserManager.getInstance().getCurrentConfig();
        // Only shows with a pending type add to today's total and stamp the show time that
        // onCreate's daily reset reads. This check runs before a random type is chosen below, so
        // random-type cards are not counted.
        if (cfg != null && rewardType != -1) {
            cfg.setTodayAddPointShowCount(cfg.getTodayAddPointShowCount() + 1);
            cfg.setLastAddPointShowTime(System.currentTimeMillis());
            UserManager.getInstance().saveConfig(cfg);
        }

        if (rewardType == -1) {
            Random rd = new Random();
            // nextInt(4) gives 0 to 3, so this yields 3, 4, 5 or 6, and 6 is remapped to 7. The
            // random card is therefore share friends, share income, share music or like page, each
            // with one chance in four.
            rewardType = rd.nextInt(4) + 3;
            if (rewardType == 6) rewardType = 7;
        }

        ImageView img = view.findViewById(R.id.invite_img);
        TextView text = view.findViewById(R.id.invite_text);
        TextView text2 = view.findViewById(R.id.invite_text2);
        Button btbn = findViewById(R.id.btn_bottom);

        // Each matching branch replaces the invite description set above on invite_text2, along
        // with the title, the image and the button label.
        if (rewardType == 1) {
            //checkin
            img.setImageResource(R.drawable.add_point_checkin_img);
            text2.setText(R.string.add_point_checkin_desc);
            text.setText(R.string.add_point_checkin_title);
            btbn.setText(R.string.add_point_checkin_button);
        } else if (rewardType == 2) {
            //invite
            img.setImageResource(R.drawable.add_point_invite_img);
            text2.setText(R.string.add_point_invite_friends_desc);
            text.setText(R.string.add_point_invite_friends_title);
            btbn.setText(R.string.add_point_invite_friends_button);
        } else if (rewardType == 3) {
            //share
            img.setImageResource(R.drawable.add_point_share_friends_img);
            text2.setText(R.string.add_point_share_friends_desc);
            text.setText(R.string.add_point_share_friends_title);
            btbn.setText(R.string.add_point_share_button);
        } else if (rewardType == 4) {
            //share
            img.setImageResource(R.drawable.add_point_share_income_img);
            text2.setText(R.string.add_point_share_income_desc);
            text.setText(R.string.add_point_share_income_title);
            btbn.setText(R.string.add_point_share_button);
        } else if (rewardType == 5) {
            img.setImageResource(R.drawable.add_point_share_music_img);
            text2.setText(R.string.add_point_share_music_desc);
            text.setText(R.string.add_point_share_music_title);
            btbn.setText(R.string.add_point_share_button);
        } else if (rewardType == 6) {
            img.setImageResource(R.drawable.add_point_wakeup_img);
            text2.setText(R.string.add_point_wakeup_desc);
            text.setText(R.string.add_point_wakeup_title);
            btbn.setText(R.string.add_point_wakeup_button);
        } else if (rewardType == 7) {
            img.setImageResource(R.drawable.add_point_like_fb_img);
            text2.setText(R.string.add_point_like_fb_desc);
            text.setText(R.string.add_point_like_fb_title);
            btbn.setText(R.string.add_point_likefb_button);
        } else if (rewardType == 8) {
            img.setImageResource(R.drawable.add_point_exciting_img);
            text2.setText(R.string.add_point_incentive_desc);
            text.setText(R.string.add_point_incentive_title);
            btbn.setText(R.string.add_point_incentive_button);
        }
    }

    /**
     * The close view just finishes; any other view runs the action for rewardType and then
     * finishes. Types 1, 3, 5 and 8 post a PointRewardEvent carrying the type on the default
     * EventBus, type 2 posts a ShareHelper tagged "AddPoint", and types 4, 6 and 7 open a screen
     * directly. A type outside 1 to 8 only closes the dialog.
     */
    public void onButtonClick(View view) {
        if (view.getId() == R.id.close) {
            finish();
        } else {
            if (rewardType == 1) {
                PointRewardEvent event = new PointRewardEvent();
                event.type = 1;
                EventBus.getDefault().post(event);
            } else if (rewardType == 2) {
                ShareHelper share = new ShareHelper();
                share.setSource("AddPoint");
                EventBus.getDefault().post(share);
            } else if (rewardType == 3) {
                PointRewardEvent event = new PointRewardEvent();
                event.type = 3;
                EventBus.getDefault().post(event);
            } else if (rewardType == 4) {
                Intent intent = new Intent(this, IncomeHistoryActivity.class);
                intent.putExtra("source", 4);
                startActivity(intent);
            } else if (rewardType == 5) {
                PointRewardEvent event = new PointRewardEvent();
                event.type = 5;
                EventBus.getDefault().post(event);
            } else if (rewardType == 6) {
                FragmentNavigator.openFriendsTab(AddPointDialogActivity.this, 0, 2, null);
            } else if (rewardType == 7) {
                AppUtils.likeOnFacebook(AddPointDialogActivity.this);
            } else if (rewardType == 8) {
                PointRewardEvent event = new PointRewardEvent();
                event.type = 8;
                EventBus.getDefault().post(event);
            }
            finish();
        }

    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is always added, so the caller may be a non-Activity context such as
     * the application.
     */
    public static void startWithDescription(Context context, String points, String desc) {
        Intent intent = new Intent(context, AddPointDialogActivity.class);
        intent.putExtra("points", points);
        intent.putExtra("desc", desc);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithDescriptionRes(Context context, String points, int desc) {
        Intent intent = new Intent(context, AddPointDialogActivity.class);
        intent.putExtra("points", points);
        // The resource id is resolved to text here, so the started activity receives the same
        // string extra as with startWithDescription.
        intent.putExtra("desc", AppHelperKt.getString2(desc));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startExchanged(Context context) {
        Intent intent = new Intent(context, AddPointDialogActivity.class);
        intent.putExtra("exchanged", true);
        // Starting an activity from a non-Activity context needs a new task; when started from an
        // Activity, the dialog stays in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
