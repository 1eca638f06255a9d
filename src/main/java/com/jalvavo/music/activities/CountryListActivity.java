/*
 * Shows the country list through CountryListViewModel and announces a country change on the
 * default EventBus when the screen closes. The country short code is captured in onCreate, and if
 * the stored preference differs in onDestroy, the captured value is posted.
 */
package com.jalvavo.music.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.databinding.CountryCallback;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.viewmodels.CountryListViewModel;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;

public class CountryListActivity extends BaseActivity {

    private String selectedCountry;
    private CountryCallback binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once per instance so onDestroy can tell whether the stored country changed
        // while this screen was open.
        selectedCountry = AppPreferences.getInstance(this).getCurrentShort();
    }

    @Override
    protected void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_country);
        CountryListViewModel viewModel = new CountryListViewModel(this);
        viewModel.loadCountries(binding);
    }

    @Override
    protected void initData() {
        binding.toolbar.setNavigationIcon(R.drawable.arrow_back);
        binding.toolbar.setTitle(R.string.country_title);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void handleBackPressed() {
        // Finishes first, then lets the base class handle the back press as well.
        finish();
        super.handleBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The post carries the value captured at creation, the country in use before this screen
        // opened, as a plain String event. Nothing is posted when the country is unchanged.
        if (!AppPreferences.getInstance(this).getCurrentShort().equals(selectedCountry)) {
            EventBus.getDefault().post(selectedCountry);
        }
    }
}
