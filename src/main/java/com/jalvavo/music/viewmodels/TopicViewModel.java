package com.jalvavo.music.viewmodels;

import android.view.View;

import com.jalvavo.music.fragments.HomeFragment;

import de.greenrobot.event.EventBus;
import music.commonlibrary.cloudDataSource.CloudTopic;

/** A topic card; a tap asks the home page to open the topic's videos. */
public class TopicViewModel {
    public final CloudTopic topic;

    public TopicViewModel(CloudTopic topic) {
        this.topic = topic;
    }

    public void onItemClick(View view) {
        HomeFragment.TagHolder holder = new HomeFragment.TagHolder();
        holder.tag = topic;
        EventBus.getDefault().post(holder);
    }
}
