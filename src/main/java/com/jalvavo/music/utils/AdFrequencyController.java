package com.jalvavo.music.utils;

import com.jalvavo.music.MusicApplication;
import com.zalvilor.android.adsdk.ads.AdController;
import com.zalvilor.android.adsdk.ads.BaseAd;

/**
 * Which kind of ad the listening reward and the gold timer show: the cloud config gives an order
 * for each (e.g. "1,2": interstitial, then incentive video), followed in turn as ads are shown.
 */
public class AdFrequencyController {

    private static AdFrequencyController instance;

    private final AdController incentiveAd = new AdController();
    private int playCounter;
    private int goldCounter;

    public static synchronized AdFrequencyController getInstance() {
        if (instance == null) {
            instance = new AdFrequencyController();
        }
        return instance;
    }

    /** 1 for an interstitial, else an incentive video, for the next listening reward. */
    public int getPlayAdType() {
        return typeAt(AppPreferences.getInstance(MusicApplication.instance).getPlayAdOrder(), playCounter);
    }

    public void advancePlayCounter() {
        playCounter++;
    }

    public int getGoldAdType() {
        return typeAt(AppPreferences.getInstance(MusicApplication.instance).getGoldAdOrder(), goldCounter);
    }

    public void advanceGoldCounter() {
        goldCounter++;
    }

    /** Whether an incentive video is loaded. */
    public boolean isAdReady() {
        return incentiveAd.isReady();
    }

    public void showAd(BaseAd ad) {
        incentiveAd.show();
    }

    private static int typeAt(String order, int counter) {
        String[] types = order == null ? new String[0] : order.split(",");
        if (types.length == 0 || types[0].trim().isEmpty()) {
            return 1;
        }
        return Integer.parseInt(types[counter % types.length].trim());
    }
}
