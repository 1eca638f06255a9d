package com.jalvavo.music.viewmodels;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.jalvavo.music.databinding.LoginBinding;
import com.jalvavo.music.viewmodels.base.BaseViewModel;

/**
 * The sign-in screen's state: whether skipping is offered, the region the user picked, and the
 * sign-in button last tapped. Skip closes the screen without signing in.
 */
public class LoginViewModel extends BaseViewModel {
    public boolean skipVisible;
    public final ObservableBoolean skipChecked = new ObservableBoolean();
    public final ObservableField<String> city = new ObservableField<>();
    public final ObservableField<String> countryCode = new ObservableField<>();
    public View clickedView;
    private final LoginBinding binding;
    private ObjectAnimator shake;

    public LoginViewModel(final Activity activity, LoginBinding binding) {
        super(activity);
        this.binding = binding;
        binding.skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /** Shakes the terms check box: the user must accept the terms before signing in. */
    public void showTermsTip() {
        float d = 8 * context.getResources().getDisplayMetrics().density;
        shake = ObjectAnimator.ofFloat(binding.termsCheckBox, "translationX", 0, -d, d, -d, d, 0);
        shake.setDuration(400);
        shake.start();
    }

    public void release() {
        if (shake != null) {
            shake.cancel();
        }
        clickedView = null;
    }
}
