/*
 * Creates an AdLoader by reflection, loads it, and forwards view binding, ad data and release to
 * the single held instance. Each loadAd replaces that instance.
 */
package com.zalvilor.android.adsdk.ads.mediator;

import android.content.Context;
import android.view.View;

import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.mediator.ad.AdLoader;

import java.util.Map;

/**
 * 通过反射创建适配器并加载广告.
 */

public class MediatorBannerLoader {

    private AdLoader adapter;

    /**
     * Returns the adapter's own load result. It returns false with no callback when instantiation
     * fails, and false after onAdFailed(20) when the adapter is not ready. The listener must be
     * non-null on that second path.
     */
    public boolean loadAd(Context context, Map data, Class<AdLoader> adapterClass, MediatorAdListener listener) {
        adapter = createAdapter(adapterClass);
        if (adapter != null) {
            adapter.setListener(listener);
            if (adapter.isReady()) {
                return adapter.load(context, data);
            } else {
                listener.onAdFailed(20);
                return false;
            }
        }
        return false;
    }

    public void bindView(View view) {
        if (this.adapter != null) {
            adapter.bindView(view);
        }
    }

    /**
     * 业务实现层
     * 通过反射机制获取到实现对象
     */
    private AdLoader createAdapter(Class<? extends AdLoader> adapterClass) {
        try {
            // Only the two reflection exceptions are caught. Any exception thrown by the adapter's
            // constructor propagates out of loadAd.
            return adapterClass.newInstance();
        } catch (InstantiationException e) {
            AdLog.logException(e);
        } catch (IllegalAccessException e) {
            AdLog.logException(e);
        }
        return null;
    }

    public AdLoader getAdapter() {
        return adapter;
    }

    /**
     * The field is not cleared, so getAdapter still returns the released adapter.
     */
    public void release() {
        if (adapter != null) {
            adapter.release();
        }
    }

    public Object getAdapterData() {
        return adapter != null ? adapter.getAd() : null;
    }

    public AdapterLoader.NativeAdapterType getAdapterType() {
        // Unlike getAdapterData, there is no null check here. Calling this before any successful
        // loadAd throws NullPointerException.
        return adapter.getAdType();
    }
}
