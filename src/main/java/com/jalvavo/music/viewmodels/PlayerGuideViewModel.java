/*
 * Decides whether to show the player guide view and a one-time LoginRewardDialog, based on whether
 * any user is stored. setBinding must come before showGuideIfNeeded, which reads the binding.
 * release detaches the player listener and removes the pending hide callback when those exist. The
 * static dialogShown flag is shared by all instances.
 */
package com.jalvavo.music.viewmodels;

import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.view.View;

import com.jalvavo.music.databinding.PlayerGuideBinding;
import com.jalvavo.music.db.DataBoxes;
import com.jalvavo.music.dialog2.LoginRewardDialog;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;

import jalvavo.com.player.PlayerControlListener;

public class PlayerGuideViewModel extends BaseViewModel {
    /**
     * Static, so once showGuideDialog sets it, later calls in any instance only change the guide's
     * visibility until something resets the flag.
     */
    public static boolean dialogShown = false;

    public ObservableBoolean visible;

    private PlayerGuideBinding binding;
    private PlayerControlListener playerListener;
    private LoginRewardDialog guideDialog;
    private Handler handler;
    private Runnable hideRunnable;

    protected PlayerGuideViewModel() {
        super(null);
    }

    /** The player guide that showGuideIfNeeded shows or hides. */
    public void setBinding(PlayerGuideBinding binding) {
        this.binding = binding;
    }

    public void release() {
        if (playerListener != null) {
            MusicPlayer.getInstance(context).removeListener(playerListener);
        }
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    public void showGuideIfNeeded() {
        // The guide stays visible only when neither UserManager nor the user box has a user;
        // either one being present hides it.
        if (UserManager.getInstance().loadUser() == null && !DataBoxes.provideUserBox().hasUsers()) {
            binding.guideView.setVisibility(View.VISIBLE);

            if (!dialogShown) {
                showGuideDialog(binding.guideView);
            }
        } else {
            binding.guideView.setVisibility(View.GONE);
        }
    }

    private void showGuideDialog(View view) {
        guideDialog = new LoginRewardDialog(context, R.style.dialog);
        guideDialog.show();
        dialogShown = true;
    }
}
