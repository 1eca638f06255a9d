/*
 * Hosts one TopicFragment in the video list layout, built from the intent's title, id, type, image
 * and subtitle extras. initViews and initData do nothing, so all setup happens in onCreate.
 */
package com.jalvavo.music.activities;

import android.os.Bundle;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.fragments.IntentExtras;
import com.jalvavo.music.fragments.TopicFragment;
import com.music.free.online.infinity.R;

public class VideoListActivity extends BaseActivity{

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_layout);
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing one and adding again would stack a second TopicFragment. The type
        // extra defaults to 0 when absent.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.video_list_layout, TopicFragment.newInstance(getIntent().getStringExtra(IntentExtras.EXTRA_TITLE),
                    getIntent().getStringExtra(IntentExtras.EXTRA_ID), getIntent().getIntExtra(IntentExtras.EXTRA_TYPE, 0),
                    getIntent().getStringExtra(IntentExtras.EXTRA_IMAGE), getIntent().getStringExtra(IntentExtras.EXTRA_SUBTITLE))).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
