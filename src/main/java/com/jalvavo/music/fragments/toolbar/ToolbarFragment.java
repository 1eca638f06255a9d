/*
 * Base fragment that places a subclass's content view beneath a shared toolbar carrying search,
 * coin and countdown controls. createView inflates the frame, pins the toolbar elevation at 0,
 * binds the toolbar widgets, inserts the view from createContentView and wires the menu. Coin and
 * search-jump taps are posted as EventBus TextState events rather than handled here. initGoldTimer
 * must run after createView because it uses chronometerView; its click handler may show an ad
 * before updateGoldTimerState acts on the countdown's state.
 */
package com.jalvavo.music.fragments.toolbar;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.activities.LoginActivity;
import com.jalvavo.music.analytics.TaskHomeEntranceEvent;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.jalvavo.music.fragments.SearchFragment;
import com.jalvavo.music.fragments.settings.SettingsFragment;
import com.jalvavo.music.model.TextState;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.reward.GoldTaskController;
import com.jalvavo.music.module.user.LazyLoginIntercept;
import com.jalvavo.music.state.ListenTimer;
import com.jalvavo.music.utils.AdCache;
import com.jalvavo.music.utils.AdFrequencyController;
import com.jalvavo.music.views.ChronometerView;
import com.zalvilor.android.adsdk.ads.AdListener;
import com.zalvilor.android.adsdk.ads.BaseAd;
import com.music.free.online.infinity.R;
import de.greenrobot.event.EventBus;
import music.commonlibrary.analytics.Analytics;

/**
 * Subclasses supply the body through createContentView; the toolbar and widget getters return null
 * until createView has run.
 */
public abstract class ToolbarFragment extends BaseFragment {

    /**
     * Protected so subclasses can work on the toolbar directly; it is assigned in createView.
     */
    protected Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private EditText searchEdit;
    private ImageView searchSearchImage;
    private ImageView searchClearImage;
    private RelativeLayout searchEditLayout;
    private RelativeLayout titleBack;
    private ChronometerView chronometerView;
    private ImageView coinIcon;
    private View coinLayout;
    private TextView libraryText;
    private RelativeLayout searchJumpLayout;
    /**
     * Both are created in initGoldTimer and stay null before it; updateGoldTimerState reuses this
     * same callback instance when it re-registers or resumes the countdown.
     */
    private GoldTaskController goldTimerController;
    private ListenTimer.TimerCallback goldTimerCallback;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned to the caller rather than added to
        // container here.
        View rootView = inflater.inflate(R.layout.fragment_toolbar, container, false);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.titlebar_layout);
        toolbar = appBarLayout.findViewById(R.id.tool_bar);

        // An empty state spec matches every state, so this single animator holds the toolbar
        // elevation at 0 whatever state the app bar is in.
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(getToolbar(), "elevation", 0));
        getAppBarLayout().setStateListAnimator(stateListAnimator);

        // Binding happens before the content is added; bindViews also hides the coin UI as its
        // last step.
        bindViews(rootView);

        FrameLayout content = (FrameLayout) rootView.findViewById(R.id.content);
        // The subclass view is built with the same inflater, container and saved state that
        // createView received.
        content.addView(createContentView(inflater, container, savedInstanceState));

        toolbar.inflateMenu(R.menu.toolbar_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Settings opens SettingsFragment, search logs an event and opens SearchFragment,
                // and any other item id does nothing.
                switch (item.getItemId()) {
                    case R.id.nav_notifcation_setting:
                        SettingsFragment settingsFragment = SettingsFragment.newInstance();
                        start(settingsFragment);
                        break;
                    case R.id.nav_notifcation_search:
                        Analytics.logEvent("search_all_click");
                        SearchFragment searchFragment = new SearchFragment();
                        start(searchFragment);
                        break;
                }
                return false;
            }
        });

        // When the activity was opened with the "notification" extra set to "chronometer", the
        // countdown is clicked programmatically 300 ms later; a null or empty extra skips this.
        // performClick runs whatever listener chronometerView has when the delay ends, and
        // initGoldTimer is what installs it.
        String from = getActivity().getIntent().getStringExtra("notification");
        if (!TextUtils.isEmpty(from) && from.equals("chronometer")) {
            if (null != chronometerView) {
                chronometerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chronometerView.performClick();
                        Analytics.logEvent("notification_ongoing_ coins_click");
                    }
                }, 300);
            }
        }

        return rootView;

    }

    private void bindViews(View rootView) {
        searchEditLayout = (RelativeLayout) rootView.findViewById(R.id.search_edit_layout);
        coinIcon = rootView.findViewById(R.id.iv_coin);
        coinLayout = rootView.findViewById(R.id.rl_coin);
        titleBack = (RelativeLayout) rootView.findViewById(R.id.title_back);
        searchEdit = (EditText) rootView.findViewById(R.id.search_edit);
        searchClearImage = (ImageView) rootView.findViewById(R.id.search_txt_clear_img);
        searchSearchImage = (ImageView) rootView.findViewById(R.id.search_txt_search_img);
        chronometerView = rootView.findViewById(R.id.chron_view);
        libraryText = rootView.findViewById(R.id.tv_library);
        searchJumpLayout = (RelativeLayout) rootView.findViewById(R.id.rl_search_jump);

        // The tap is posted on the default EventBus as a TextState carrying "top_coin_event" for a
        // subscriber elsewhere, and a TaskHomeEntranceEvent is sent to Analytics.
        coinIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TextState textState = new TextState();
                textState.setText("top_coin_event");
                EventBus.getDefault().post(textState);
                Analytics.create(TaskHomeEntranceEvent.class).send();
            }
        });
        // Posts a TextState carrying "top_search_jump_event" on the default EventBus, so the
        // navigation happens in whichever subscriber listens for it.
        searchJumpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextState textState = new TextState();
                textState.setText("top_search_jump_event");
                EventBus.getDefault().post(textState);
            }
        });
        hideCoinLayout();
    }

    /**
     * Acts only when the context is an Activity: it closes the soft keyboard for the focused
     * window before the activity's back handling runs.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getContext() instanceof Activity) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                ((Activity) getContext()).onBackPressed();
            }

        }
    };


    /**
     * Shows the countdown view, creates a fresh controller and callback, and installs the click
     * handler; a second call replaces both objects.
     */
    public void initGoldTimer() {
        chronometerView.setVisibility(View.VISIBLE);
        goldTimerController = new GoldTaskController(getContext());
        goldTimerController.showGoldCountdown(getContext(), chronometerView);
        goldTimerCallback = new ListenTimer.TimerCallback(chronometerView, getContext()) {
        };
        goldTimerController.addAdListener(goldTimerCallback);
        chronometerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap without a stored user opens the login screen and goes no further.
                if (UserManager.getInstance().loadUser() == null) {
                    LoginActivity.start(getContext(), true);
                } else {
                    Analytics.logEvent("task_countdown_home");

                    // With the gold ad switch off, the tap acts on the timer directly and no ad is
                    // shown.
                    if (!AdSwitchSettings.INSTANCE.isInsGoldShown()) {
                        updateGoldTimerState();
                    } else {
                        // Ad type 1 tries the AdCache ad first and the AdFrequencyController ad
                        // second, while any other value reverses that order; if neither is ready
                        // the timer is updated directly. For example, type 1 with no cached ad but
                        // isAdReady true takes the AdFrequencyController branch.
                        if (AdFrequencyController.getInstance().getGoldAdType() == 1) {
                            if (AdCache.getInstance().hasCachedAd()) {
                                // On this path the timer is updated only in onAdClosed, so it
                                // changes after the user dismisses the ad; the gold counter is
                                // advanced as soon as showAd returns, not on close.
                                AdCache.getInstance().showAd(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        updateGoldTimerState();
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        super.onAdClicked();
                                        Analytics.logEvent("ads_goldtimer_home_click");
                                    }
                                });
                                Analytics.logEvent("ads_goldtimer_home_show");
                                AdFrequencyController.getInstance().advanceGoldCounter();

                            } else if (AdFrequencyController.getInstance().isAdReady()) {
                                // This path does not call updateGoldTimerState itself; showAd claims the video's reward.
                                AdFrequencyController.getInstance().showAd(new BaseAd() {

                                });
                                Analytics.logEvent("ads_goldtimer_home_incentive_show");
                                AdFrequencyController.getInstance().advanceGoldCounter();
                            } else {
                                updateGoldTimerState();
                            }
                        } else {
                            // Same three outcomes as the type 1 branch, but the
                            // AdFrequencyController ad is checked before the cached one.
                            if (AdFrequencyController.getInstance().isAdReady()) {
                                AdFrequencyController.getInstance().showAd(new BaseAd() {

                                });
                                AdFrequencyController.getInstance().advanceGoldCounter();
                                Analytics.logEvent("ads_goldtimer_home_incentive_show");
                            } else if (AdCache.getInstance().hasCachedAd()) {
                                AdCache.getInstance().showAd(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        updateGoldTimerState();
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        super.onAdClicked();
                                        Analytics.logEvent("ads_goldtimer_home_click");
                                    }
                                });
                                Analytics.logEvent("ads_goldtimer_home_show");
                                AdFrequencyController.getInstance().advanceGoldCounter();

                            } else {
                                updateGoldTimerState();
                            }
                        }
                    }
                }
            }
        });
        chronometerView.setPadding(0, 0, 0, 0);
    }

    /**
     * The switch only runs through LazyLoginIntercept.runIfLoggedIn under the key "GoldTimer"
     * rather than directly. It reads goldTimerController and goldTimerCallback, which are safe to
     * use because this method is only called from the listener installed by initGoldTimer.
     */
    private void updateGoldTimerState() {
        LazyLoginIntercept.Companion.getInstance().runIfLoggedIn(getContext(), "GoldTimer", new kotlin.jvm.functions.Function0<Object>() {
            @Override
            public Object invoke() {
                // State 0 re-registers the callback, state 2 resumes the countdown with it, state
                // 3 opens the gold dialog; any other state does nothing.
                switch (chronometerView.getState()) {
                    case 0:
                        goldTimerController.addAdListener(goldTimerCallback);
                        break;
                    case 2:
                        goldTimerController.resumeCountdown(goldTimerCallback);
                        break;
                    case 3:
                        goldTimerController.showGoldDialog(getActivity());
                        break;
                }
                // Function0<Object> requires a return value, and null is returned because the
                // result is not used here.
                return null;
            }
        });
    }

    /**
     * Inflate the layout for this fragment
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public Toolbar getToolbar() {
        return toolbar;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Adds top padding taken from a dimension resource, then shows the back arrow as the
     * navigation icon.
     */
    public void showBackButton() {
        toolbar.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.search_result_type_left), 0, 0);
        setNavigationIcon(R.drawable.arrow_back_black);
    }


    public void setNavigationIcon(int resId){
        toolbar.setNavigationIcon(resId);
    }


    /**
     * These getters expose search widgets so subclasses can attach their own listeners; each
     * returns null before createView.
     */
    public EditText getSearchEdit() {
        return searchEdit;
    }


    public ImageView getSearchClearImage() {
        return searchClearImage;
    }

    /**
     * Clearing the navigation icon also removes any back arrow set by showBackButton, and the
     * search-jump row is hidden while the edit field is shown.
     */
    public void showSearchLayout() {
        toolbar.setNavigationIcon(null);
        searchEditLayout.setVisibility(View.VISIBLE);
        searchJumpLayout.setVisibility(View.GONE);
    }

    /**
     * The standalone coin icon stays hidden here as well; only coinLayout differs between
     * showCoinLayout and hideCoinLayout.
     */
    public void showCoinLayout() {
        coinIcon.setVisibility(View.GONE);
        coinLayout.setVisibility(View.VISIBLE);
    }

    public void hideCoinLayout() {
        coinIcon.setVisibility(View.GONE);
        coinLayout.setVisibility(View.GONE);
    }


    public ImageView getSearchSearchImage() {
        return searchSearchImage;
    }


    public TextView getLibraryText() {
        return libraryText;
    }
}
