/*
 * Shows the welcome screen backed by a GreetingViewModel. initViews binds the layout and the
 * model, initData wires the button, and each onStart asks the model to load the greeting. Pressing
 * the button turns the container yellow, then passes the click to the model.
 */
package com.jalvavo.music.activities;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.databinding.ActivityWelcomeBinding;
import com.jalvavo.music.viewmodels.GreetingViewModel;
import com.music.free.online.infinity.R;

public class WelcomeActivity extends BaseActivity {

    private ActivityWelcomeBinding binding;
    private GreetingViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);

        viewModel = new GreetingViewModel(this);

        binding.setViewModel(viewModel);
    }

    /**
     * Runs on every return to the foreground, not just the first, so the greeting is requested
     * again each time the screen becomes visible. It relies on initViews having already created
     * viewModel.
     */
    @Override
    protected void onStart() {
        super.onStart();
        viewModel.loadGreeting();
    }

    @Override
    protected void initData() {
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.container.setBackgroundColor(Color.YELLOW);
                viewModel.onButtonClick();
            }
        });

        viewModel.loaded.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.loaded.get();
            }
        });
    }


}
