/*
 * Builds an adapter by reflection from the class in AdRequestOptions and starts its load with
 * platform parameters and the request extras. Each loadAd call replaces the held adapter.
 * getAdapter, isReady and destroy then act only on the latest one.
 */
package com.zalvilor.android.adsdk.ads.mediator;

import android.content.Context;
import android.os.Bundle;

import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.mediator.ad.Ad;
import com.zalvilor.android.adsdk.ads.mediator.ad.InterstitialAd;
import com.zalvilor.android.adsdk.ads.mediator.ad.ItemListener;
import com.zalvilor.android.adsdk.ads.mediator.platform.PlatformEntity;
import com.zalvilor.android.adsdk.ads.mediator.platform.PlatformLoader;

import java.util.Map;

/**
 * 通过反射创建适配器并加载广告.
 */

public class MediatorAdLoader {

	private Context context;

	private InterstitialAd adapter;

	/**
	 * 广告请求的配置信息.
	 */
	private AdRequestOptions config;

	public MediatorAdLoader(Context context) {
		this.context = context;
	}

	public void loadAd(AdRequestOptions config, PlatformEntity entity, ItemListener itemListener) {
		// A null config returns before any field changes, so the previous adapter and options stay
		// in place.
		if (config == null) {
			return;
		}
		this.config = config;
		//get the adapter class from config.
		Class<? extends Ad> adapterClass = config.getAdapterClass();
		// With no adapter class set, nothing happens and the listener receives no event.
		if (adapterClass != null) {
			adapter = createAdapter(adapterClass);

			if (adapter != null && adapter.isAvailable()) {
				adapter.setListener(itemListener);
				// The adapter gets two bundles: the platform parameters built from the entity, and
				// the extras stored by AdRequestOptions.setAdapter.
				adapter.load(context, buildExtras(entity), this.config, this.config.getExtras());
			} else if (itemListener != null) {
				// Code 20 is sent both when reflection failed and when isAvailable is false. In
				// the first case the listener receives null as the ad.
				itemListener.onEvent(adapter, 20);
			}
		}
	}

	public InterstitialAd getAdapter() {
		return adapter;
	}


	/**
	 * 构建外层实现和平台需要的信息
	 */
	private Bundle buildExtras(PlatformEntity entity) {
		Bundle bundle = new Bundle();
		// load takes Bundles, so the string map from PlatformLoader is copied into one key by key.
		Map<String, String> clientParams = PlatformLoader.buildParams(entity);
		for (Map.Entry<String, String> e : clientParams.entrySet()) {
			bundle.putString(e.getKey(), e.getValue());
		}
		return bundle;
	}


	/**
	 * 业务实现层
	 * 通过反射机制获取到实现对象
	 */
	public InterstitialAd createAdapter(Class<? extends Ad> adapterClass) {
		try {
			// The class needs an accessible no-argument constructor. A class that implements Ad
			// but not InterstitialAd throws ClassCastException here, which the last catch turns
			// into null.
			return (InterstitialAd) adapterClass.newInstance();
		} catch (InstantiationException e) {
			AdLog.logException(e);
		} catch (IllegalAccessException e) {
			AdLog.logException(e);
		} catch (final Throwable e) {
			AdLog.logException(e);
		}
		return null;
	}

	public boolean isReady() {
		if (adapter != null) {
			return adapter.isReady();
		}
		return false;
	}


	public void destroy() {
		if (adapter != null) {
			adapter.destroy();
			adapter = null;
		}
		// The context is cleared too, so a loadAd after destroy hands the adapter a null context.
		if (context != null) {
			context = null;
		}
	}
}
