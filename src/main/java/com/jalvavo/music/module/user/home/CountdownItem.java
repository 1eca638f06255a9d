/*
 * A task row in the wallet list, bound to TaskItemBinding. timerModel must be set before bind.
 * When the model reports the task available on bind, a Chronometer counts down and marks the task
 * unavailable once the deadline passes. The getters read the model's task info for the layout.
 * onButtonClick sends guests to login unless LazyLoginIntercept knows the task name.
 */
package com.jalvavo.music.module.user.home;

import android.databinding.ViewDataBinding;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.jalvavo.music.activities.LoginActivity;
import com.jalvavo.music.databinding.TaskItemBinding;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.user.LazyLoginIntercept;
import com.jalvavo.music.module.user.pojo.task.TaskBase;
import com.jalvavo.music.views.task.Chronometer;
import com.jalvavo.music.viewmodels.task.TaskBaseViewModel;

public class CountdownItem extends UserItem{
    public TaskItemBinding binding;
    public TaskBaseViewModel timerModel;

    public static void setIconRes(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public<T extends ViewDataBinding> void bind(T binding){
        this.binding = (TaskItemBinding) binding;
        this.binding.setTaskInfo(this);
        if(timerModel.updateAvailability()) {
            // The tick check compares the base with SystemClock.elapsedRealtime(), so this value
            // acts as the elapsed-realtime instant at which the countdown ends.
            this.binding.timer.setBase(timerModel.getRemainingMillis());
            this.binding.timer.start();
            this.binding.timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // E.g. base 90000 and elapsedRealtime 90000 gives 0, so the clock stops and
                    // the task flips to unavailable.
                    if((chronometer.getBase() - SystemClock.elapsedRealtime()) <= 0){
                        chronometer.stop();
                        timerModel.getAvailable().set(false);
                    }
                }
            });
            this.binding.tvTitle.setText(timerModel.getTaskTitle());
            // Only reached when updateAvailability returned true; otherwise the timer, title and
            // availability are left unchanged.
            timerModel.getAvailable().set(true);
        }
    }

    public void clickButton(){
        // Fires the row's own click handler, which TaskViewModel.clickTask uses; before bind there
        // is nothing to click.
        if(binding != null && binding.getRoot() != null)
            binding.getRoot().performClick();
    }

    public int getIcon() {
        return getViewModel(TaskBaseViewModel.class).getTaskUIInfo().getIcon();
    }

    public String getActionLink() {
        return getViewModel(TaskBaseViewModel.class).getActionLink();
    }

    public String getPointsLabel() {
        // E.g. 20 points shows as "+20".
        return "+" + getViewModel(TaskBaseViewModel.class).getTaskUIInfo().getPoints();
    }

    public TaskBase getTimerInfo() {
        return getViewModel(TaskBaseViewModel.class).getTaskUIInfo();
    }

    /**
     * Unchecked cast that ignores modelType; a mismatched type fails with ClassCastException where
     * the caller assigns the result.
     */
    public<Type> Type getViewModel(Class<Type> modelType){
        return (Type) timerModel;
    }

    public void onButtonClick(View v) {
        // Tasks registered with LazyLoginIntercept go straight to the model; other tasks need a
        // stored user, else LoginActivity opens and the click ends.
        if (!LazyLoginIntercept.getInstance().hasTask(getTimerInfo().getName())) {
            if (UserManager.getInstance().loadUser() == null) {
                LoginActivity.start(context, true);
                return;
            }

            timerModel.onButtonClick(v);
        } else {
            timerModel.onButtonClick(v);
        }
    }
}
