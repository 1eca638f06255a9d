/*
 * Shows the search layout and logs search_page_show each time the activity is created; the base
 * hooks initViews and initData are left empty.
 */
package com.jalvavo.music.activities;

import android.os.Bundle;

import com.jalvavo.music.activities.base.BaseActivity;
import com.music.free.online.infinity.R;

import music.commonlibrary.analytics.Analytics;

public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Analytics.logEvent("search_page_show");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }
}
