/*
 * Shows a brief reward popup with a one-shot coin animation, the description, and the points
 * prefixed with "+", then closes itself 1800 ms after each start. The two static starters forward
 * to AddPointDialogActivity, so they open that screen, not this one.
 */
package com.jalvavo.music.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;

import com.jalvavo.music.activities.base.SupportActivity;
import com.jalvavo.music.databinding.DialogBinding;
import com.music.free.online.infinity.R;

public class DialogActivity extends SupportActivity {

    private static final String TAG = "DialogActivity";

    DialogBinding binding;
    AnimationDrawable rewardIcon;
    /**
     * Kept as a single instance so onStop can remove exactly the callback that onStart posted.
     */
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    protected void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dialog);
        // The drawable is cast to AnimationDrawable, so the resource must be an animation list.
        // setOneShot makes it play once and stop on its last frame.
        rewardIcon = (AnimationDrawable) getDrawable(R.drawable.coins_step_anim_drawable);
        Intent intent = getIntent();
        String points = intent.getStringExtra("points");
        String desc = intent.getStringExtra("desc");
        binding.rewardImage.setImageDrawable(rewardIcon);
        rewardIcon.setOneShot(true);
        rewardIcon.start();
        binding.descText.setText(desc);
        // A missing "points" extra shows as "+null", because string concatenation turns null into
        // "null".
        binding.pointsText.setText("+" + points);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The timer is removed in onStop and posted again on every onStart, so a return from the
        // background restarts the 1800 ms countdown.
        binding.getRoot().postDelayed(finishTask, 1800);
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.getRoot().removeCallbacks(finishTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and before initViews sets the content view, as window
        // features must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initViews();
    }


    public static void startWithDescription(Context context, String points, String desc) {
        AddPointDialogActivity.startWithDescription(context, points, desc);
    }

    public static void startWithDescriptionRes(Context context, String points, int desc) {
        AddPointDialogActivity.startWithDescriptionRes(context, points, desc);
    }
}
