/*
 * Hosts the friends list. onCreateView inflates a loading layout, attaches a FriendsViewModel
 * built from this fragment and the binding, and starts it. Each resume logs an analytics event,
 * and activity results are logged and forwarded to ShareUtils.
 */
package com.jalvavo.music.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.LoadingBaseBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.viewmodels.friends.FriendsViewModel;
import com.music.free.online.infinity.R;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.utils.Logger;

public class FriendsListFragment extends BaseFragment {

    private LoadingBaseBinding binding;

    public static FriendsListFragment newInstance() {
        Bundle args = new Bundle();
        FriendsListFragment fragment = new FriendsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (LoadingBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_friends_list, container, false);

        // The view model is set on the binding before setupBinding, which reads it back through
        // getViewModel. In the other order there would be nothing to start.
        binding.setViewModel(new FriendsViewModel(this, binding));

        setupBinding();
        return binding.getRoot();
    }

    private void setupBinding() {
        binding.getViewModel().start();
    }


    @Override
    public void onResume() {
        super.onResume();
        Analytics.logEvent("task_friends_list");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first. Then the result is logged with all three values and passed to
        // ShareUtils for every request code, with no filtering here.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("onActivityResult", " FriendsListFragment onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

        ShareUtils.onActivityResult(requestCode, resultCode, data);
    }
}
