/*
 * Public facade for one ad unit that picks one of two loader implementations from the shared
 * configuration JSON and forwards listener, load, result, view binding and release calls to it.
 * Loads run on a single background handler thread shared by all instances, and view binding goes
 * through TaskRunner. Every forwarding call catches any Throwable and logs it rather than
 * propagating it. If construction rejects the context or unit id, neither implementation exists
 * and later calls do nothing beyond logging.
 */
package com.zalvilor.android.adsdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;

import com.zalvilor.android.adsdk.ads.loader2.NewAdLoader;
import com.zalvilor.android.adsdk.ads.mediator.AdRequestOptions;
import com.zalvilor.android.adsdk.ads.mediator.MediatorAdListener;
import com.zalvilor.android.adsdk.ads.mediator.platform.JsonHelper;
import com.zalvilor.android.adsdk.ads.mediator.common.task.TaskRunner;
import com.zalvilor.android.adsdk.ads.repo.AdConfig;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.util.Validator;

public class AdLoader {
    private Context context;
    private NewAdLoader adLoaderImpl;
    private com.zalvilor.android.adsdk.ads.loader2.AdLoader adImpl;
    private MediatorAdListener listener;
    /**
     * Static and shared by all threads; create() sets it to true only while the constructor runs.
     */
    private static boolean initializing;
    private static Handler handler;
    /**
     * Selects which implementation field is used; init builds exactly one of them once its input
     * checks pass.
     */
    private boolean useNewLoader = false;

    static {
        // One background thread serves every AdLoader, so posted loads from all instances run one
        // at a time in posting order.
        HandlerThread htr = new HandlerThread("realtime ad");
        htr.start();
        handler = new Handler(htr.getLooper());
    }

    /**
     * Leaves every field unset, so an instance made this way has no implementation and its calls
     * only log or return null.
     */
    protected AdLoader() {
    }

    @Deprecated
    public AdLoader(Context context, String unitId) {
        init(context, unitId);
    }

    private void init(Context context, final String unitId) {
        boolean isInit = initializing;
        // Invalid input is only logged and returns early, unlike create(), which throws for the
        // same cases.
        if (context == null) {
            AdLog.error("param error : %s", "context can not be null");
            return;
        }
        if (Validator.isEmpty(unitId)) {
            AdLog.error("param error : %s", "unitId can not be null or empty");
            return;
        }
        this.context = context;
        if (!TextUtils.isEmpty(AdConfig.configJson)) {
            // For example, a config whose entry for this unit has requestMode 2 selects
            // NewAdLoader, while requestMode 1 or any Throwable during parsing, which is logged,
            // keeps the loader2 implementation.
            try {
                // request mode 2 in the unit's config selects the new loader
                int requestMode = JsonHelper.getInt(JsonHelper.parseObject(JsonHelper.getString(JsonHelper.parseObject(AdConfig.configJson), unitId)), "requestMode");
                if (requestMode == 2) {
                    this.useNewLoader = true;
                }
            } catch (Throwable e) {
                AdLog.logException(e);
            }
        }
        if (this.useNewLoader) {
            this.adLoaderImpl = new NewAdLoader(context, unitId);
        } else {
            this.adImpl = new com.zalvilor.android.adsdk.ads.loader2.AdLoader(context, unitId);
        }
    }

    public static AdLoader create(Context context, String adUnitId) {
        if (context == null) {
            throw new IllegalArgumentException("param error ,context can not be null");
        }
        if (Validator.isEmpty(adUnitId)) {
            throw new IllegalArgumentException("param error ,unitId can not be null");
        }
        // The flag is static and set without synchronisation, so concurrent create() calls share
        // one value.
        initializing = true;
        AdLoader adLoader = new AdLoader(context, adUnitId);
        initializing = false;
        return adLoader;
    }

    public void setListener(MediatorAdListener listener) {
        this.listener = listener;
        // A null listener is stored in the field but not passed on, so any listener already set on
        // the implementation stays in place.
        try {
            if (this.useNewLoader) {
                if (listener != null && this.adLoaderImpl != null) {
                    this.adLoaderImpl.setListener(listener);
                }
            } else if (listener != null && this.adImpl != null) {
                this.adImpl.setListener(listener);
            }
        } catch (Throwable e) {
            AdLog.logException(e);
        }
    }

    public void load() {
        loadAd(null);
    }

    public void loadWithCallback(final AdRequestOptions options, final boolean withCallback) {
        // The method returns at once; this runnable is posted to the shared handler thread and
        // does the load there.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (AdLoader.this.useNewLoader) {
                        if (AdLoader.this.adLoaderImpl != null && AdLoader.this.context != null) {
                            AdLoader.this.adLoaderImpl.loadAd(options);
                        } else {
                            AdLog.error("param error : %s", "context or unitId can not be null");
                        }
                    } else if (AdLoader.this.adImpl != null && AdLoader.this.context != null) {
                        AdLoader.this.adImpl.load(options, withCallback);
                    } else {
                        AdLog.error("param error : %s", "context or unitId can not be null");
                    }
                } catch (Throwable th) {
                    // Any failure in the background load reaches the listener as onAdFailed with
                    // code 5, the same code AdManager reports.
                    AdLog.logException(th);
                    if (AdLoader.this.listener != null) {
                        AdLoader.this.listener.onAdFailed(5);
                    }
                }
            }
        };
        handler.post(runnable);
    }

    public void loadAd(AdRequestOptions options) {
        // Never asks for the callback variant; load() reaches here with null options.
        loadWithCallback(options, false);
    }

    /**
     * Returns the new loader's result or the old loader's adapter, and null when no implementation
     * exists or the call throws.
     */
    public Object getResult() {
        try {
            if (this.useNewLoader) {
                if (this.adLoaderImpl != null) {
                    return this.adLoaderImpl.getResult();
                }
            } else if (this.adImpl != null) {
                return this.adImpl.getAdapter();
            }
            return null;
        } catch (Throwable e) {
            AdLog.logException(e);
            return null;
        }
    }

    public void destroy() {
        try {
            if (this.useNewLoader) {
                if (this.adLoaderImpl != null) {
                    this.adLoaderImpl.release();
                }
            } else if (this.adImpl != null) {
                this.adImpl.release();
            }
        } catch (Throwable e) {
            AdLog.logException(e);
        }
    }

    public void bindView(final View view) {
        // Binding is handed to TaskRunner rather than posted to the load handler.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (AdLoader.this.useNewLoader) {
                        if (AdLoader.this.adLoaderImpl != null) {
                            AdLoader.this.adLoaderImpl.bindView(view);
                        }
                    } else if (AdLoader.this.adImpl != null) {
                        AdLoader.this.adImpl.bindView(view);
                    }
                } catch (Throwable error) {
                    AdLog.logException(error);
                }
            }
        });
    }
}
