package com.jalvavo.music.views.task;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jalvavo.music.activities.LoginActivity;
import com.jalvavo.music.models.beans.UserManager;
import com.music.free.online.infinity.R;

/**
 * The wallet button of the user page that leads newcomers to their tasks: it bobs to draw the eye
 * once an animator is given, and a tap runs the task leader action (a guest's tap opens Login).
 */
public class WalletView extends ImageView {
    private TaskLeaderShowAction taskLeaderShowAction;
    private Animator animator;

    public WalletView(Context context) {
        this(context, null);
    }

    public WalletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.icon_task_finish_guide);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide is a logged-in user's newbie tasks: a guest logs in first, as on the card's other controls.
                if (!UserManager.getInstance().hasUser()) {
                    LoginActivity.start(getContext(), true);
                } else if (taskLeaderShowAction != null) {
                    taskLeaderShowAction.onShow();
                }
            }
        });
    }

    public void setTaskLeaderShowAction(TaskLeaderShowAction action) {
        taskLeaderShowAction = action;
    }

    /** Replaces the running animation with the one the creator makes, and starts it. */
    public void setAnimatorCreator(AnimatorCreator creator) {
        if (animator != null) {
            animator.cancel();
        }
        animator = creator.create(this);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public interface TaskLeaderShowAction {
        void onShow();
    }

    public interface AnimatorCreator {
        /** By default the view bobs up and down by 6 dp, endlessly. */
        default Animator create(View target) {
            float lift = -6 * target.getResources().getDisplayMetrics().density;
            ObjectAnimator bob = ObjectAnimator.ofFloat(target, "translationY", 0f, lift, 0f);
            bob.setDuration(1200);
            bob.setRepeatCount(ValueAnimator.INFINITE);
            return bob;
        }
    }
}
