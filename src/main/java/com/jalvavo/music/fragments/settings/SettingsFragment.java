/*
 * Hosts the settings screen inside the toolbar fragment. It inflates the layout, wires the toolbar
 * back arrow and a logout button, and hands the binding to a SettingsViewModel. It listens on the
 * default EventBus for Boolean events that set the notification switch. It registers when the view
 * is created and again on each resume, and unregisters on each pause. On start it asks the view
 * model to navigate home; on each resume it refreshes the sleep timer and the location.
 */
package com.jalvavo.music.fragments.settings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.SettingsBinding;
import com.jalvavo.music.fragments.toolbar.ToolbarFragment;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.timer.SleepTimer;
import com.jalvavo.music.viewmodels.SettingsViewModel;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.analytics.Analytics;

public class SettingsFragment extends ToolbarFragment {

    private SettingsViewModel viewModel;
    private SettingsBinding binding;

    public static SettingsFragment newInstance(){
        Bundle bundle = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings,container,false);
        // The isRegistered check is needed because both this method and onResume register, and
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initViews();
        return binding.getRoot();
    }

    private void initViews(){
        getToolbar().setTitle(R.string.setting);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow and the back press both call pop, so they leave the screen the
                // same way.
                pop();
            }
        });
        showBackButton();

        viewModel = new SettingsViewModel(getActivity());
        viewModel.bind(binding);
        binding.setViewModel(viewModel);
        // Visibility is decided once, from whether a user is present at the moment the view is
        // built.
        binding.logoutButton.setVisibility(UserManager.getInstance().hasUser() ? View.VISIBLE : View.GONE);
        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs before the screen is left.
                UserManager.getInstance().logout(getContext());
                pop();
            }
        });
        Analytics.logEvent("tab_settings_show");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(Boolean status){
         // Any Boolean posted on the default bus reaches this method, not only notification
         // changes, and the switch takes that value.
         binding.notificationSwitch.setChecked(status);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start of the fragment, not only the first.
        viewModel.navigateHome();
    }

    @Override
    public boolean onBackPressed() {
        pop();
        // Returning true reports the back press as handled after popping.
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null listener is set while the screen is paused; onResume later calls syncSleepTimer
        // on the view model.
        SleepTimer.addListener(null);
        // The bus subscription ends here; onResume registers again when the screen returns.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // These run on every resume, so values changed while the screen was away are read again on
        // return.
        viewModel.syncSleepTimer();
        viewModel.refreshLocation();
    }
}
