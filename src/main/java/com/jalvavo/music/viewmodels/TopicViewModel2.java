/*
 * Per-item view model for a topic: a click logs an analytics event keyed by source and topic id,
 * then posts the view's tag in a HomeFragment.TagHolder on the EventBus.
 */
package com.jalvavo.music.viewmodels;

import android.view.View;

import com.jalvavo.music.fragments.HomeFragment;
import com.jalvavo.music.viewmodels.base.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.cloudDataSource.CloudTopic;

public class TopicViewModel2 extends BaseViewModel {

	public CloudTopic topic;

	private String source;

	public void onTopicClick(View view){
		HomeFragment.TagHolder tagHolder = new HomeFragment.TagHolder();
		tagHolder.tag =view.getTag();
		Map<String, String> topicMap = new HashMap<>();
		// The topic field must be set before any click arrives.
		topicMap.put("type", source + "_" + topic.id);
		Analytics.logEvent("video_topic_click",topicMap);
		EventBus.getDefault().post(tagHolder);
	}

	protected TopicViewModel2() {
		super(null);
	}
}
