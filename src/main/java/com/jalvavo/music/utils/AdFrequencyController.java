package com.jalvavo.music.utils;

import android.app.Activity;

import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.activities.DialogActivity;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.net.NormalBean;
import com.music.free.online.infinity.R;
import com.ultralad.AdController;
import com.zalvilor.android.adsdk.ads.BaseAd;

import app.ads.AdIdentity;

/**
 * Which kind of ad the listening reward and the gold timer show: the cloud config gives an order
 * for each (e.g. "1,2": interstitial, then incentive video), followed in turn as ads are shown.
 */
public class AdFrequencyController {

    private static AdFrequencyController instance;

    private final AdIdentity incentiveAd = new AdIdentity("YOUR_INCENTIVE_AD_UNIT_ID");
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

    /** Loads an incentive video; the home loads one when it starts, and a shown one is loaded again. */
    public void loadAd(Activity activity) {
        AdController.getInstance(activity).load(activity, incentiveAd);
    }

    /** Whether an incentive video is loaded. */
    public boolean isAdReady() {
        return AdController.getInstance(MusicApplication.instance).isReady(incentiveAd);
    }

    /** Shows the incentive video over the screen in front and claims its reward (Task/ExcitingVideo). */
    public void showAd(BaseAd ad) {
        Activity activity = MusicApplication.lifecycleTracker.resumed;
        AdController.getInstance(activity).show(activity, incentiveAd);
        loadAd(activity);
        UserActions.excitingVideo2(new DefaultCallback<NormalBean>() {
            @Override
            public void onSuccess(NormalBean result) {
                DialogActivity.startWithDescriptionRes(activity, "" + result.getPoint(), R.string.Incentive_video_task_title);
            }
        });
    }

    private static int typeAt(String order, int counter) {
        String[] types = order == null ? new String[0] : order.split(",");
        if (types.length == 0 || types[0].trim().isEmpty()) {
            return 1;
        }
        return Integer.parseInt(types[counter % types.length].trim());
    }
}
