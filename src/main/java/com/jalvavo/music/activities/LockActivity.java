/*
 * Full-screen activity that can appear over the lock screen, driven by LockViewModel and kept in
 * immersive mode. onCreate creates the view model before the binding, logs a lockscreen_show
 * event, and attaches an ImmersiveModeHelper to the decor view. onStart and onDestroy start and
 * stop the view model, and unhandled touches are passed to it.
 */
package com.jalvavo.music.activities;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jalvavo.music.analytics.LockscreenShowEvent;
import com.jalvavo.music.databinding.LockBinding;
import com.jalvavo.music.utils.ImmersiveModeHelper;
import com.jalvavo.music.viewmodels.LockViewModel;
import com.music.free.online.infinity.R;

import music.commonlibrary.analytics.Analytics;
import music.commonui.utils.DensityUtil;

public class LockActivity extends AppCompatActivity {

    private LockViewModel viewModel;
    private ImmersiveModeHelper immersiveModeHelper;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive mode is reapplied on every focus change, whether focus is gained or lost.
        ImmersiveModeHelper.setImmersiveMode(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate so the window can be shown over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);
        initBinding();
        viewModel.init();
        Analytics.create(LockscreenShowEvent.class).send();

        immersiveModeHelper = new ImmersiveModeHelper();
        immersiveModeHelper.attachView(getWindow().getDecorView());
    }

    private void initBinding() {
        // Must exist before setContentView, because the binding component passed there hands this
        // field to the binding.
        viewModel = new LockViewModel(this);
        LockBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_lock, new LockViewModelProvider());
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) binding.topLayout.getLayoutParams();
        // The top layout is pushed down by the status bar height so it starts below the bar.
        param.setMargins(0, DensityUtil.statusBarHeight, 0, 0);
        viewModel.setBinding(binding);
        binding.setViewModel(viewModel);
    }

    /**
     * DataBindingComponent given to setContentView; getLockViewModel returns whatever view model
     * the activity currently holds.
     */
    public class LockViewModelProvider implements DataBindingComponent {
        @Override
        public LockViewModel getLockViewModel() {
            return viewModel;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(immersiveModeHelper!=null) immersiveModeHelper.scheduleHide();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by child views go to the view model, whose return value decides
        // whether the touch counts as handled.
        return viewModel.handleTouch(event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel.start();
    }

    @Override
    protected void onDestroy() {
        // The pending hide is cancelled before the base teardown runs.
        if(immersiveModeHelper!=null) immersiveModeHelper.cancelHide();
        super.onDestroy();
        viewModel.stop();
    }

}
