/*
 * Shows a sidebar list screen bound to SongsSidebarViewModel. It is started for a result with
 * request code 3, which BindPhoneActivity checks before reading the picked city.
 */
package com.jalvavo.music.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.databinding.AbstractSidebarListBinding;
import com.jalvavo.music.viewmodels.SongsSidebarViewModel;
import com.music.free.online.infinity.R;

public class CitySelectActivity extends BaseActivity {

    private SongsSidebarViewModel viewModel;
    private AbstractSidebarListBinding binding;

    @Override
    protected void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_city_phone);
        viewModel = new SongsSidebarViewModel(this);
        // setUp runs last, after the view model and binding have been linked in both directions.
        viewModel.setBinding(binding);
        binding.setViewModel(viewModel);
        viewModel.setUp();
    }

    @Override
    protected void initData() {

    }

    /**
     * The context is cast to Activity because only an Activity can receive a result; any other
     * context makes the cast throw ClassCastException.
     */
    public static void startForResult(Context activity){
        Intent intent = new Intent(activity,CitySelectActivity.class);
        ((Activity)activity).startActivityForResult(intent,3);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
