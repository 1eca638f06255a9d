/*
 * Builds the warm-up screen. It binds the layout, creates a WarmUpViewModel, attaches optional
 * extra data from the intent, and stops the model's animations in onDestroy.
 */
package com.jalvavo.music.activities;

import android.databinding.DataBindingUtil;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.databinding.ActivityWarmUpBinding;
import com.jalvavo.music.viewmodels.WarmUpExtraData;
import com.jalvavo.music.viewmodels.WarmUpViewModel;
import com.music.free.online.infinity.R;

import java.io.Serializable;

public class WarmUpActivity extends BaseActivity{
    private static final String TAG = "WarmUpActivity";

    private ActivityWarmUpBinding binding;
    private WarmUpViewModel viewModel;

    @Override
    protected void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_warm_up);
        viewModel = new WarmUpViewModel(this);
        // The extra is read as Serializable and applied only when it is a WarmUpExtraData. A
        // missing extra or another type leaves the model without extra data. setExtraData runs
        // before bind, so bind sees the data.
        Serializable obj = getIntent().getSerializableExtra("EXTRA_DIALOG_ID");
        if(obj instanceof WarmUpExtraData){
            viewModel.setExtraData((WarmUpExtraData) obj);
        }
        viewModel.bind(binding);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs once, when the screen is destroyed.
        viewModel.stopAnimations();
    }
}
