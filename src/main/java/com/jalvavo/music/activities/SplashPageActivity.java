/*
 * Onboarding pager with two SplashPageFragment pages. When isFirstIntoApp returns true, it instead
 * starts HomeActivity and finishes itself.
 */
package com.jalvavo.music.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.fragments.SplashPageFragment;
import com.jalvavo.music.utils.AppPreferences;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

public class SplashPageActivity extends BaseActivity {
    private List<Fragment> fragments;

    @Override
    protected void initViews() {
        DataBindingUtil.setContentView(this, R.layout.activity_splash_page);
        // finish does not return from this method, so bindPresenter still runs after HomeActivity
        // is started.
        if (AppPreferences.getInstance(this).isFirstIntoApp()) {
            startActivity(new Intent(this,HomeActivity.class));
            finish();
        }
        bindPresenter();
    }

    @Override
    protected void initData() {
        // The fragments are built once and kept in the list. FragmentPagerAdapter calls getItem
        // only for positions it has not already attached, and getCount follows the list size of 2.
        fragments = new ArrayList<>();
        fragments.add(SplashPageFragment.newInstance(0));
        fragments.add(SplashPageFragment.newInstance(1));
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
    }

    class OnboardingPagerAdapter extends FragmentPagerAdapter {
        public OnboardingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    public void bindPresenter() {

    }
}
