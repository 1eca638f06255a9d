package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.ListPageBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.WakeupPlayer;
import com.jalvavo.music.viewmodels.wakeup.WakeupViewModel;
import com.music.free.online.infinity.R;

/**
 * The "wake up" tab of the friends page: friends who have been away, each with a button that sends
 * them a wake-up link.
 */
public class WakeupFragment extends BaseFragment {

    /** Sends the wake-up links; made on the first tap. */
    public WakeupPlayer player;

    public static WakeupFragment newInstance() {
        WakeupFragment fragment = new WakeupFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListPageBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wakeup_list, container, false);
        new WakeupViewModel(this, binding);
        return binding.getRoot();
    }
}
