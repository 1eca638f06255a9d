/*
 * Holds the settings for one ad request: an adapter class with its extras bundle, a MoPub
 * ViewBinder, an ad type that starts at 1, and fields for platform ids, load mode, adapter names,
 * priority, offset and limit. setAdapter and setFullScreen are the only methods that change state.
 * Every other member only reads a field out.
 */
package com.zalvilor.android.adsdk.ads.mediator;

import android.os.Bundle;

import com.zalvilor.android.adsdk.ads.mediator.ad.Ad;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告请求的配置信息.
 */

public class AdRequestOptions {
	private int adType = 1;
	private Bundle extras;
	private ViewBinder viewBinder;

	public ViewBinder getViewBinder(){
		return viewBinder;
	}

	public int getAdType() {
		return adType;
	}

	private boolean fullScreen;
	public void setFullScreen(boolean isFull) {
		this.fullScreen = isFull;

	}
	private Class<? extends Ad> adapterClass;

	/**
	 * Class and extras are replaced together, so a null bundle here drops any earlier extras.
	 * MediatorAdLoader instantiates this class and passes these extras as the last argument of the
	 * adapter's load.
	 */
	public void setAdapter(Class<? extends Ad> AdapterClass, Bundle extras) {
		this.adapterClass = AdapterClass;
		this.extras = extras;
	}

	public Bundle getExtras() {
		return extras;
	}

	public Class<? extends Ad> getAdapterClass(){
		return adapterClass;
	}
	/**包含的平台id.*/
	private int[] platformIds;
	public static int MODE_DEFAULT = 0;
	public static int MODE_SINGLE = 1;
	public static int MODE_MULTIPLE = 2;

	private int loadMode = MODE_DEFAULT;
	private boolean ready;

	public int[] getPlatformIds(){
		return platformIds;
	}

	public List<String> getAdapterNames(){
		return adapterNames;
	}

	private List<String> adapterNames = new ArrayList<>();
	int priority = 1;
	int offset = 0;
	int limit = -1;

	public boolean isReady() {
		return ready;
	}
}
