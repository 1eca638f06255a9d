/*
 * Shows the income page by inflating its bound layout and handing the binding to an
 * IncomeViewModel made for the hosting activity.
 */
package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.IncomeBaseBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.viewmodels.IncomeViewModel;
import com.music.free.online.infinity.R;

/**
 * The income page: the user's points, level and rank, and the history of points earned.
 */
public class IncomeDetailsFragment extends BaseFragment {

    private IncomeViewModel viewModel;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IncomeBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_income_details, container, false);
        viewModel = new IncomeViewModel(getActivity());
        // The view model is bound to the binding and this fragment before it is set as the
        // binding's variable.
        viewModel.bind(binding, this, getActivity());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the page returns to the front, not only on first show; viewModel
        // comes from createView, which must have run first.
        viewModel.refresh();
    }
}
