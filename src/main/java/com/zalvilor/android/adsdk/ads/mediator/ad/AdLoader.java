/*
 * Base for loaders of one native ad. The public load wraps the subclass's doLoad, and subclasses
 * report results through the AdCallback given to setListener. On the first load it also builds one
 * keyword list from preferences, held statically and shared by all loaders.
 */
package com.zalvilor.android.adsdk.ads.mediator.ad;

import android.content.Context;
import android.view.View;

import com.zalvilor.android.adsdk.ads.util.PrefsUtil;
import com.zalvilor.android.adsdk.ads.mediator.AdapterLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AdLoader {
    protected AdCallback listener;
    private final String adsTag = "adload_ads";
    private final String adTag = "adload_ad";
    private final String failedTag = "failed";
    private final String filteredTag = "filtered";
   

    private static KeywordFilter keywordFilter;

    public AdLoader() {
    }

    public boolean load(Context context,Map map) {
        // The keyword filter is static, so only the first call, with its Context, reads
        // preferences; later changes to the stored value are not picked up.
        if (keywordFilter == null) {
            keywordFilter = new KeywordFilter(context);
        }
        // Any exception from doLoad is printed and reported as false, the same result as a failed
        // load.
        try {
            return doLoad(context,map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    protected abstract boolean doLoad(Context context,Map map);

    public void setListener(AdCallback callback) {
        this.listener = callback;
    }


    public abstract boolean isReady();

    public abstract void release();

    public abstract boolean bindView(View adView);

    public abstract Object getAd();

    public abstract AdapterLoader.NativeAdapterType getAdType();

    private static class KeywordFilter {
        List<String> keywords = new ArrayList<>();

        // Reads the comma-separated, de-duplicated keyword list from preferences.
        public KeywordFilter(Context context) {
            String keyWord = PrefsUtil.getString(context, "keyWord", "");

            String[] words = keyWord.split(",");
            for (int i = 0; i < words.length; i++) {
                // Trimming and skipping empty pieces turn "a, b,,a" into [a, b]; an empty
                // preference yields an empty list.
                String word = words[i].trim();
                if (word.length() > 0 && !keywords.contains(word)) {
                    keywords.add(word);
                }
            }

        }

    }


    public interface AdCallback {
        void onAdLoaded();

        void onAdFailed(int reason);

        void onAdSucceeded(Object adData);
    }
}
