/*
 * Runs an auto-playing topic banner. A BannerPagerAdapter fills the pager, a row of dots mirrors
 * the current page, and a text view shows the current topic's description. Pager positions wrap
 * around the topic list by modulo; with 4 topics, position 6 shows topic 2. The page listener
 * divides by topics.size(), so topics must be set and non-empty before a page is selected.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvavo.music.adapters.BannerPagerAdapter;
import com.jalvavo.music.databinding.TopicBannerBinding;
import com.jalvavo.music.fragments.HomeFragment;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.cloudDataSource.CloudTopic;

public class TopicBannerViewModel extends BaseViewModel implements BannerPagerAdapter.OnBannerClickListener{
	private BannerPagerAdapter pagerAdapter;
	private TopicBannerBinding binding;
	private List<CloudTopic> topics;
	private int currentPosition = 0;// 当前页面

	private String source;

	public TopicBannerViewModel(Context context, TopicBannerBinding binding) {
		super(context);
		this.binding=binding;
		setupBanner();
	}

	private void setupBanner() {
		pagerAdapter = new BannerPagerAdapter(context);
		pagerAdapter.setOnBannerClickListener(this);
		binding.bannerPager.setAdapter(pagerAdapter);
		binding.bannerPager.addOnPageChangeListener(new PageListener());
		binding.bannerPager.setCurrentItem(0);
		// topics is still null when the constructor calls this, so the description is filled in
		// later by setTopics.
		if (topics!=null && topics.size()>0) {
			CloudTopic topic = topics.get(0);
			binding.descriptionText.setText(topic.description);
		}
		binding.bannerPager.updateAutoPlay();// 开始轮播
	}

	public void setTopics(List<CloudTopic> topics,String source){
		// Passing the same list instance is a no-op, so repeated calls with one list do not reset
		// the pager or the dots.
		if (this.topics == topics){
			return;
		}
		this.topics = topics;
		this.source = source;
		int index = binding.bannerPager.getCurrentItem();
		// Shows the description of the page already on screen; for example, index 5 with 3 topics
		// shows topic 2.
		if(this.topics.size()>0 && index%this.topics.size()<this.topics.size() && index%this.topics.size()>=0){
			CloudTopic topic = this.topics.get(index%this.topics.size());
			binding.descriptionText.setText(topic.description);
		}
		pagerAdapter.setTopics(this.topics);
		// Dots are rebuilt only when their count differs from the topic count; when the counts
		// match, the pager also keeps its current page.
		if (binding.dotsLayout.getChildCount() == this.topics.size()){
			return;
		}
		binding.dotsLayout.removeAllViews();
		for (int i = 0; i < this.topics.size(); i++) {// 创建点
			ImageView imageView = new ImageView(context);
			imageView.setBackgroundResource(R.drawable.point_selecte);
			// Sizes and margins are raw pixels.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
			if (i == 0) {// 第一个点设置为默认选中
				// A disabled dot marks the selected page; the page listener toggles enabled the
				// same way.
				imageView.setEnabled(false);
			} else {
				imageView.setEnabled(true);
				layoutParams.leftMargin = 20;// 设置点与点之间的距离
			}
			imageView.setLayoutParams(layoutParams);
			binding.dotsLayout.addView(imageView);
		}
		binding.bannerPager.setCurrentItem(0);
	}

	@Override
	public void onClick2(View v) {
		HomeFragment.TagHolder tagHolder = new HomeFragment.TagHolder();
		tagHolder.tag = v.getTag();
		// The tag must be a CloudTopic, otherwise the cast throws.
		CloudTopic topic = (CloudTopic) v.getTag();
		Map<String, String> topicMap = new HashMap<>();
		topicMap.put("type", topic.title);
		Analytics.logEvent("video_topic_click",topicMap);
		EventBus.getDefault().post(tagHolder);
	}


	class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// 将上一个点恢复为未选中状态
			if (binding.dotsLayout.getChildAt(currentPosition % topics.size()) != null) {
				binding.dotsLayout.getChildAt(currentPosition % topics.size()).setEnabled(true);
			}
			if(position%topics.size()<topics.size() && position%topics.size()>=0){
				CloudTopic topic = topics.get(position%topics.size());
				binding.descriptionText.setText(topic.description);
			}
			// 将当前点设为选中状态
			if (binding.dotsLayout.getChildAt(position % topics.size()) != null) {
				binding.dotsLayout.getChildAt(position % topics.size()).setEnabled(false);
			}

			// currentPosition keeps the raw position and is reduced modulo the count only when
			// read. For example, moving from 7 to 8 with 4 topics re-enables dot 3 and disables
			// dot 0.
			currentPosition = position;

			// Reports the new position back to the banner pager.
			binding.bannerPager.setCurrentPage(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}
}
