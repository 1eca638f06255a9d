/*
 * The wallet card, the first row of the wallet page (type 1). It holds today's and accumulated
 * points, a three-image banner pager, the store entry, a native ad that can replace the banners,
 * and the newbie-guide card. bind rewires the views each time the row binds; the first bind also
 * calls TaskViewModel.showAd. TaskViewModel calls back into setPointsValue and
 * setLeaderVisibility, and the guide dialog is anchored to its RecyclerView.
 */
package com.jalvavo.music.module.user.home;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableField;
import android.view.View;

import com.jalvavo.music.activities.IncomeHistoryActivity;
import com.jalvavo.music.activities.LoginActivity;
import com.jalvavo.music.activities.user.AwardsStoreActivity;
import com.jalvavo.music.advertise.HawkAdManager.AdWrapper;
import com.jalvavo.music.advertise.HawkAdManager;
import com.jalvavo.music.advertise.HawkAdManager.RequestQueue;
import com.jalvavo.music.databinding.WalletBinding;
import com.jalvavo.music.fragments.container.FragmentNavigator;
import com.jalvavo.music.fragments.settings.SettingsFragment;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.models.beans.PointsInfo;
import com.jalvavo.music.models.beans.binding.UserViewModel;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.module.user.guide.LeaderDialog;
import com.jalvavo.music.module.user.pojo.task.CheckInTask;
import com.jalvavo.music.module.user.pojo.task.InvitationFatherTask;
import com.jalvavo.music.module.user.pojo.task.NewbieGuideTask;
import com.jalvavo.music.module.user.pojo.task.ShareAppTask;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.views.task.WalletView;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.Arrays;

import music.commonlibrary.analytics.Analytics;

public class WalletViewModel extends UserItem implements BannerPagerAdapter.BannerClickListener{

    private TaskViewModel taskViewModel;
    public UserViewModel walletModel;
    public BannerPagerAdapter bannerAdapter;
    public WalletBinding binding;
    public ObservableField<Integer> pointsObservable;
    public ObservableField<Integer> cashObservable;
    private BaseFragment fragment;
    /**
     * Time of the last accepted login tap, for the 500 ms guard.
     */
    private long lastClickTime;
    /**
     * Keeps showAd to one call per instance even though the row may bind many times.
     */
    private boolean bannerBound;
    /**
     * One instance, so setupTaskLeader can remove a pending post before posting again.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            taskLeaderShowAction.onShow();
        }
    };

    /** The wallet card (first row of the wallet page): the user's points, the banners and the store. */
    public WalletViewModel(TaskViewModel taskViewModel, BaseFragment fragment, UserViewModel walletModel) {
        this.taskViewModel = taskViewModel;
        this.fragment = fragment;
        this.walletModel = walletModel;
        context = fragment.getContext();
        type = 1;
        // onBannerClick switches on these same ids, so page 0 is banner3, page 1 banner2 and page
        // 2 banner1.
        bannerAdapter = new BannerPagerAdapter(new ArrayList<>(Arrays.asList(
                R.drawable.iv_user_banner3, R.drawable.iv_user_banner2, R.drawable.iv_user_banner1)));
        pointsObservable = new ObservableField<>(0);
        cashObservable = new ObservableField<>(0);
        // Both observables read 0 until this request succeeds.
        loadPoints();
    }

    /** Today's points and the points earned in all, as the income page reads them. */
    private void loadPoints() {
        UserActions.getUserPoint2(new DefaultCallback<PointsInfo>() {
            @Override
            public void onSuccess(PointsInfo info) {
                // Today's points feed pointsObservable; the accumulated total feeds
                // cashObservable.
                pointsObservable.set(info.todayPoints);
                cashObservable.set(info.accumulativePoints);
            }
        });
    }

    @Override
    public<T extends ViewDataBinding> void bind(T bin){
        binding = (WalletBinding) bin;
        binding.setWalletInfo(this);
        // The adapter and listener are set again on every bind, since the binding may be new.
        binding.viewPager.setAdapter(bannerAdapter);
        bannerAdapter.setListener(this);
        binding.indicator.setViewPager(binding.viewPager);
        binding.getRoot().findViewById(R.id.layout_container_store).setOnClickListener(this::onClick3);
        // The first bind also sets up the gold timer listener through showAd.
        if(!bannerBound) {
            bannerBound = true;
            if(taskViewModel != null) {
                taskViewModel.showAd();
            }
        }

        setupTaskLeader();
        // Runs after binding is set, because updateBannerAd returns early without one.
        updateBannerAd();
    }

    public void updateBannerAd(){
        // Does nothing before the first bind.
        if(binding == null) {
            return;
        }
        AdWrapper adData = null;
        // The pool is looked up by its ad unit id.
        RequestQueue queue = HawkAdManager.getInstance().findPoolById("YOUR_WALLET_BANNER_AD_UNIT_ID");
        if (AdSwitchSettings.INSTANCE.isAdWalletNative() && queue !=null) {
            // pollAd takes an ad out of the queue; a native ad replaces the pager and indicator.
            adData = queue.pollAd();
            if(adData != null && adData.getHKNativeAd() != null){
                binding.viewPager.setVisibility(View.GONE);
                binding.indicator.setVisibility(View.GONE);
                binding.adView.setVisibility(View.VISIBLE);
                binding.adView.setAdUI(adData.getHKNativeAd());
                Analytics.logEvent("ads_wallet_banner_show");
                queue.dispatchRunnables();
                return;
            }
        }
        // With the switch off, no pool, no ad or no native ad, the banners show and the ad view
        // hides.
        binding.viewPager.setVisibility(View.VISIBLE);
        binding.indicator.setVisibility(View.VISIBLE);
        binding.adView.setVisibility(View.GONE);
    }
    public UserViewModel getWalletModel(){
        return walletModel;
    }
    /**
     * TaskViewModel calls this when a TitleHolder event brings a new value.
     */
    public void setPointsValue(int value) {
        walletModel.setCoins(value);
        loadPoints();
    }

    /**
     * Handles the store and settings ids, and other ids are ignored; bind wires only the store
     * container.
     */
    public void onClick3(View view) {
        switch (view.getId()) {
            case R.id.layout_container_store:
                fragment.startActivity(new Intent(context, AwardsStoreActivity.class));
                break;
            case R.id.user_settings:
                fragment.start(SettingsFragment.newInstance());
                break;
        }
    }

    @Override
    public void onBannerClick(View v, int position, int drawable) {
        // Guests go to login instead of a banner target.
        if(!walletModel.isLoggedIn()){
            onLoginRequired(v);
            return;
        }
        // E.g. a tap on page 1 carries banner2 and opens income history with source 1.
        switch (drawable){
            case R.drawable.iv_user_banner3:
                FragmentNavigator.openFriendsTab(fragment.getContext(),0, 0);
                break;
            case R.drawable.iv_user_banner2:
                Intent intent = new Intent(context, IncomeHistoryActivity.class);
                intent.putExtra("source",1);
                fragment.startActivity(intent);
                break;
            case R.drawable.iv_user_banner1:
                FragmentNavigator.openFriendsTab(fragment.getContext(),3, 0);
                break;
        }
    }

    public void onRedeemClick(View v){FragmentNavigator.openFriendsTab(fragment.getContext(),0, 1);}
    public void onEarnClick(View v){FragmentNavigator.openFriendsTab(fragment.getContext(),0, 0);}
    public void onHistoryClick(View v){fragment.startActivity(new Intent(context, IncomeHistoryActivity.class));}

    public void onLoginRequired(View view) {
        // A tap within 500 ms of the last accepted one is ignored, e.g. taps at 1000 and 1300 ms
        // open login once, and a tap at 1600 opens it again.
        if (System.currentTimeMillis() - lastClickTime < 500)
            return;
        lastClickTime = System.currentTimeMillis();
        LoginActivity.start(context,true);
    }

    /**
     * Reused across shows; replaced only when tryShow fails.
     */
    private LeaderDialog leaderDialog;

    /** The guide card's action, which the wallet's newbie-guide task row runs too. */
    public final WalletView.TaskLeaderShowAction taskLeaderShowAction = new WalletView.TaskLeaderShowAction() {
            @Override
            public void onShow() {
                // With all three tasks done, guide points are claimed instead of showing the
                // dialog.
                if(InvitationFatherTask.hasInvitedFriends()
                    && ShareAppTask.isAppShared()
                    && CheckInTask.hasCheckedIn()){
                        UserActions.addNewbieGuidePoints(null);
                } else{
                    if(leaderDialog == null)
                        leaderDialog = new LeaderDialog(fragment, taskViewModel.getRecyclerView());
                    // On a failed show, one new dialog is built and tried once; its result is not
                    // checked.
                    if(!leaderDialog.tryShow()) {
                        leaderDialog = new LeaderDialog(fragment, taskViewModel.getRecyclerView());
                        leaderDialog.tryShow();
                    }
                }
            }
        };

    private void setupTaskLeader() {
        // Only the first time: any pending guide post is removed, the guide runs after 500 ms, and
        // the flag is cleared so later binds skip this.
        if (AppPreferences.getInstance(context).isFirstShowTaskGuide()) {
            taskViewModel.getRecyclerView().getHandler().removeCallbacks(refreshRunnable);
            taskViewModel.getRecyclerView().postDelayed(refreshRunnable, 500);
            AppPreferences.getInstance(context).setFirstShowTaskGuide(false);
        } else if(NewbieGuideTask.isGuideCompleted()) {
            binding.walletView.setVisibility(View.GONE);
        }

        // The action is set on every bind, for a possibly new view.
        binding.walletView.setTaskLeaderShowAction(taskLeaderShowAction);

        // Posted to the view's queue, so it runs after the current bind returns.
        binding.walletView.post(new Runnable() {
            @Override
            public void run() {
                binding.walletView.setAnimatorCreator(new WalletView.AnimatorCreator() {});
            }
        });
    }

    public void setLeaderVisibility(int visibility) {
        // Does nothing before the first bind; TaskViewModel calls it on a BaseBean event.
        if (binding != null) {
            binding.walletView.setVisibility(visibility);
        }
    }
}
