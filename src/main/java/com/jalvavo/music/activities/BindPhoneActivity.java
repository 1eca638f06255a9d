/*
 * Hosts the phone-binding form through data binding with BindPhoneViewModel, and slides the
 * content up while the soft keyboard is open. A KeyboardHeightHelper reports show and hide events,
 * and the height from the last show sets how far the content moves. A city picked in
 * CitySelectActivity comes back through onActivityResult and is written into the view model's
 * fields.
 */
package com.jalvavo.music.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.databinding.BindPhoneBinding;
import com.jalvavo.music.viewmodels.BindPhoneViewModel;
import com.jalvavo.music.views.KeyboardHeightHelper;
import com.music.free.online.infinity.R;

public class BindPhoneActivity extends BaseActivity {

    private BindPhoneViewModel viewModel;
    private BindPhoneBinding binding;
    private KeyboardHeightHelper keyboardListener;
    private int keyboardHeight;

    @Override
    protected void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone);
        viewModel = new BindPhoneViewModel(this);
        binding.setViewModel(viewModel);
        viewModel.bind(binding);
    }

    @Override
    protected void initData() {
        // The callback records the height before sliding because slideContentUp reads
        // keyboardHeight. The helper is released in onDestroy.
        keyboardListener = new KeyboardHeightHelper(this);
        keyboardListener.setCallback(new KeyboardHeightHelper.Callback() {
            @Override
            public void onKeyboardShown(int height) {
                keyboardHeight = height;
                slideContentUp();
            }

            @Override
            public void onKeyboardHidden(int height) {
                slideContentBack();
            }
        });
    }

    /**
     * Slides contentLayout up by the keyboard height over 200 ms. translationY goes from 0 to
     * minus the keyboard height.
     */
    private void slideContentUp() {
        int y = -keyboardHeight;
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.contentLayout, "translationY", 0, y);
        animator.setDuration(200);
        animator.start();
    }

    /**
     * Reverse of slideContentUp: slides from the current offset back to 0 when the keyboard
     * hides.
     */
    private void slideContentBack() {
        // Starting from the current offset rather than the full keyboard height means the return
        // begins wherever the content sits, even if the up animation has not finished.
        float y = binding.contentLayout.getTranslationY();
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.contentLayout, "translationY", y, 0);
        animator.setDuration(200);
        animator.start();
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one CitySelectActivity.startForResult uses. The "city" extra
        // becomes regionCode and "ios_code" becomes code; a cancelled pick or missing data leaves
        // both unchanged.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            viewModel.regionCode.set(data.getStringExtra("city"));
            viewModel.code.set(data.getStringExtra("ios_code"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover teardown before initViews or initData have run. Otherwise this
        // stops the view model's countdown and releases the keyboard listener.
        if (viewModel!=null){
            viewModel.stopCountdown();
        }
        if (keyboardListener!=null){
            keyboardListener.release();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
