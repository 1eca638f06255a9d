/*
 * Handles taps on the gold timer view. A user who is not signed in is sent to LoginActivity with a
 * skip option. For a signed-in user the chronometer state decides: 0 registers the listener with
 * ListenTimer, 2 logs, opens home and starts the timer, and 3 logs and opens home. setBinding must
 * run before dispatchTaskState for signed-in users, because that path reads binding and
 * adListener. It also shows the hourly reward dialog and the points text on a chronometer.
 */
package com.jalvavo.music.module.reward;

import android.content.Context;
import android.content.Intent;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.activities.LoginActivity;
import com.jalvavo.music.databinding.LayoutGoldTimerBinding;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.pojo.Task;
import com.jalvavo.music.state.ListenTimer;
import com.jalvavo.music.views.ChronometerView;
import com.jalvavo.music.dialog2.HourlyRewardDialog;

import music.commonlibrary.analytics.Analytics;

public class GoldTaskController {
    private ListenTimer.TimerCallback adListener;
    /**
     * Both constructors start from the application context; every activity start here adds
     * FLAG_ACTIVITY_NEW_TASK, which is required when the context is not an activity.
     */
    private Context context = AppHelperKt.getApplication2();
    private HourlyRewardDialog goldDialog;
    private LayoutGoldTimerBinding binding;

    public GoldTaskController() {

    }

    /**
     * Builds the dialog eagerly; the no-argument constructor leaves it null until showGoldDialog
     * creates it.
     */
    public GoldTaskController(Context context) {
        this.context = context;
        goldDialog = new HourlyRewardDialog(context);
    }

    /** The gold timer whose state a signed-in user's tap acts on. */
    public void setBinding(LayoutGoldTimerBinding binding) {
        this.binding = binding;
        // A new callback bound to this binding's chronometer replaces any earlier one on each
        // call.
        adListener = new ListenTimer.TimerCallback(binding.chronometer, context) {};
    }

    public void dispatchTaskState() {
        if (UserManager.getInstance().loadUser() == null) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("isShowSkip", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {

            // Any state other than 0, 2 or 3 (for example 1) is ignored.
            int state = binding.chronometer.getState();
            switch (state) {
                case 0:
                    addAdListener(adListener);
                    break;
                // States 2 and 3 both log the event and open home. Only state 2 also passes
                // adListener to resumeCountdown.
                case 2: {
                    Analytics.logEvent("task_countdown_desktop");
                    openHome();
                    resumeCountdown(adListener);
                    break;
                }

                case 3:
                    Analytics.logEvent("task_countdown_desktop");
                    openHome();
                    break;

                default:
                    break;


            }

        }
    }

    public void openHome() {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("showAd", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void showGoldDialog(Context context) {
        // Created lazily with the passed context only when the constructor did not already build
        // it.
        if (goldDialog == null) {
            goldDialog = new HourlyRewardDialog(context);
        }
        goldDialog.show();
    }

    public void showGoldCountdown(final Context context, final ChronometerView chronometerView) {
        Task task = TaskManager.getInstance().getTask("GoldTimer");
        if (task != null) {
            // Shows "+" and the task's points, for example "+10" for 10 points; without a
            // "GoldTimer" task the text is left unchanged.
            chronometerView.setStateDoneText("+" + task.getPoint());
        }
    }

    public void addAdListener(ListenTimer.TimerCallback listener) {
        // Registers the listener on the shared ListenTimer and then calls update on it right away.
        ListenTimer.getInstance().addListener(listener);
        ListenTimer.getInstance().update();
    }

    public void resumeCountdown(ListenTimer.TimerCallback listener) {
        ListenTimer.getInstance().startTimer(listener);
    }
}
