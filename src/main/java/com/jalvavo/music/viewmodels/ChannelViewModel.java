/*
 * Per-item view model for a channel entry: a click wraps the clicked view's tag in a
 * HomeFragment.PayloadHolder and posts it on the default EventBus.
 */
package com.jalvavo.music.viewmodels;

import android.view.View;

import com.jalvavo.music.fragments.HomeFragment;
import com.jalvavo.music.viewmodels.base.BaseViewModel;

import de.greenrobot.event.EventBus;
import music.commonlibrary.cloudDataSource.CloudChannel;

public class ChannelViewModel extends BaseViewModel {

	public CloudChannel channel;

	public void onChannelClick(View view){
		HomeFragment.PayloadHolder payloadHolder = new HomeFragment.PayloadHolder();
		payloadHolder.payload = view.getTag();
		EventBus.getDefault().post(payloadHolder);
	}

	/**
	 * Passes a null context to the base class.
	 */
	protected ChannelViewModel() {
		super(null);
	}
}
