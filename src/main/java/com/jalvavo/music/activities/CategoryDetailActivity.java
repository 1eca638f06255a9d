/*
 * Shows an MvCategoryFragment inside category_layout; the BaseActivity hooks are left empty and
 * all setup happens in onCreate.
 */
package com.jalvavo.music.activities;

import android.os.Bundle;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.fragments.MvCategoryFragment;
import com.music.free.online.infinity.R;

public class CategoryDetailActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail_layout);
        // On re-creation the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.category_layout, new MvCategoryFragment()).commit();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
