/*
 * Shows the activity_income_history layout and nothing more; the BaseActivity setup hooks are
 * empty and the layout is set directly in onCreate.
 */
package com.jalvavo.music.activities;

import android.os.Bundle;

import com.jalvavo.music.activities.base.BaseActivity;
import com.music.free.online.infinity.R;

public class IncomeHistoryActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_history);
    }
}
