/*
 * Hosts the home channel screen inside a toolbar fragment whose app bar is hidden. The content
 * view binds a LibraryChannelViewModel that loads channels, and logs that the tab was shown. On
 * resume it may post a FlagHolder, shows the coin layout, and reloads channels when the stored
 * region code differs from the one cached when the view was built. EventBus handlers move the snap
 * view's bottom margin with the sliding panel, open a dialog for a clicked name, and open search
 * on a matching text event. The fragment registers in onCreate and onResume and unregisters in
 * onPause.
 */
package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.appsflyer.AppsFlyerLib;
import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.activities.DialogActivity;
import com.jalvavo.music.databinding.HomeBinding;
import com.jalvavo.music.fragments.toolbar.ToolbarFragment;
import com.jalvavo.music.model.FlagHolder;
import com.jalvavo.music.model.NameHolder;
import com.jalvavo.music.model.PanelVisibilityEvent;
import com.jalvavo.music.model.TextState;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.viewmodels.library.LibraryChannelViewModel;
import com.jalvavo.music.views.overlay.ViewSnapper;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.utils.Logger;
import music.fragment_core.CoreFragment;

public class HomeFragment extends ToolbarFragment {
    private HomeBinding binding;
    private LibraryChannelViewModel viewModel;
    /**
     * Region code captured in onCreateView. onResume compares the current stored value against it
     * to decide whether to reload channels.
     */
    private String cachedRegion;


    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before calling super, so the baseline for onResume's comparison is taken as the
        // view is built.
        cachedRegion = AppPreferences.getInstance(getContext()).getCurrentShort();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (HomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        Analytics.logEvent("tab_youtube_show");
        AppsFlyerLib.getInstance().trackEvent(MusicApplication.instance, "tab_youtube_show", null);
        setupViewModel();
        getAppBarLayout().setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void setupViewModel() {
        viewModel = new LibraryChannelViewModel(getContext(), binding);
        binding.setViewModel(viewModel);
        viewModel.loadChannels();
        viewModel.onFragmentResume(this);

        initGoldTimer();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        // onPause unregisters, so the subscription has to be restored on every resume. The check
        // avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Posts when the stored destroy count plus one exceeds 1, meaning the count is at least 1,
        // and the bottom icon has not been clicked. For example, a count of 0 gives 1 > 1, which
        // is false, so nothing is posted.
        if (AppPreferences.getInstance(getHostActivity()).getDestroyNumber() + 1 > 1 && (!AppPreferences.getInstance(getContext()).isBottomIconClicked())) {
            EventBus.getDefault().post(new FlagHolder(true));
        }

        showCoinLayout();

        Handler handler = new Handler();
        // For example, cached "A" and stored "B" update the cache to "B" and schedule one reload.
        // Equal codes skip the reload.
        if (!AppPreferences.getInstance(getContext()).getCurrentShort().equals(cachedRegion)) {
            cachedRegion = AppPreferences.getInstance(getContext()).getCurrentShort();
            // A zero delay still defers the reload to a later main-loop message, after this
            // onResume returns. By then the activity may be finishing, which is why the check is
            // inside run.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        viewModel.loadChannels();
                    }
                }
            }, 0);

        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Sticky, so each registration immediately delivers the latest posted PanelVisibilityEvent and
     * the margin matches the panel's current state.
     */
    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void onMessageEvent(PanelVisibilityEvent event) {
        Logger.log("HomeFragment", event.toString());
        updateSnapPosition(event);

    }

    public void updateSnapPosition(PanelVisibilityEvent event) {
        // If the view, the event, the content container or the snap view is missing, the layout is
        // left untouched.
        if (getView() == null || event == null) {
            return;
        }
        ViewGroup container = (ViewGroup) getView().findViewById(R.id.content);
        if (container == null) {
            return;
        }
        View snap = ViewSnapper.INSTANCE.findView(R.id.snap, container);

        if (snap == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snap.getLayoutParams();
        if (event.isSlideUp()) {
            // With the panel up, the margin is the panel height plus the base margin. With the
            // panel down, it is the base margin alone.
            layoutParams.bottomMargin = AppHelperKt.getDimensionPixels(R.dimen.sliding_panel_height2) + AppHelperKt.getDimensionPixels(R.dimen.player_artist_margin_name);
            snap.setLayoutParams(layoutParams);
        } else {

            layoutParams.bottomMargin = AppHelperKt.getDimensionPixels(R.dimen.player_artist_margin_name);
            snap.setLayoutParams(layoutParams);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWakeUpLinkClickedEvent(NameHolder nameHolder) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Concatenating with an empty string turns the name into text whatever its type.
            DialogActivity.startWithDescriptionRes(getHostActivity(), "" + nameHolder.getName(), R.string.Inform_your_friends);
        }
    }


    /**
     * No thread mode is given, so delivery uses the EventBus default rather than the main thread.
     */
    @Subscribe
    public void topCoinClicked(TextState eventHolder) {

        if ("top_search_jump_event".equals(eventHolder.getText())) {
            start((CoreFragment) SearchFragment.newInstance());
        }
    }

    public static class PayloadHolder {
        public Object payload;
    }

    public static class TagHolder {
        public Object tag;
    }
}
