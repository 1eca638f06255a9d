/*
 * Abstract tab host that reacts to event-bus messages and launch intents by switching bottom tabs,
 * pushing fragments onto a tab's stack or starting other activities. It registers with the default
 * EventBus in onCreate and unregisters in onDestroy, so subscriber methods only receive events in
 * between. Tab fragments sit in a four-slot array: slot 0 takes topic pages and slot 2 takes
 * playlist pages, and each push is skipped while its slot is null. The selected tab index is saved
 * with the instance state and reselected on restore.
 */
package com.jalvavo.music.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jalvavo.music.activities.LettersActivity;
import com.jalvavo.music.activities.VideoViewActivity;
import com.jalvavo.music.databinding.ActivitySlidingBinding;
import com.jalvavo.music.db.DataBoxes;
import com.jalvavo.music.fragments.AlbumSongsListFragment;
import com.jalvavo.music.fragments.HomeFragment;
import com.jalvavo.music.fragments.TopicFragment;
import com.jalvavo.music.fragments.container.FragmentNavigator;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.model.BooleanState;
import com.jalvavo.music.model.FlagHolder;
import com.jalvavo.music.model.PlainBean;
import com.jalvavo.music.model.ShareHelper;
import com.jalvavo.music.model.SimpleBean;
import com.jalvavo.music.model.StubBean;
import com.jalvavo.music.model.TextState;
import com.jalvavo.music.model.ToggleState;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.utils.PointRewardEvent;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.viewmodels.PlayerGuideViewModel;
import com.jalvavo.music.views.player.PlayerControllerLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.cloudDataSource.CloudChannel;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.CloudTopic;
import music.commonlibrary.utils.NetworkUtils;
import music.commonlibrary.utils.event.SlidingStateEvent;
import music.commonui.view.slidinguppanel.SlidingUpPanelLayout;
import music.fragment_core.anim.DefaultHorizontalAnimator;
import music.fragment_core.anim.FragmentAnimator;

@Deprecated
public abstract class SlidingUpActivity extends BaseActivity {

    public static final String TAG = "SlidingUpActivity";
    /**
     * Saved under key_current_tab and passed to selectTab when state is restored; it starts at 0,
     * and a bundle without the key also yields 0.
     */
    private int currentTab = 0;
    /**
     * Slot 0 is the home stack used by openTopicFragment and slot 2 receives playlist pages from
     * showPlaylistFragment.
     */
    private BaseFragment[] tabFragments = new BaseFragment[4];
    private PlayerControllerLayout playerControllerLayout;
    private ActivitySlidingBinding binding;
    private boolean topCoinVisible = false;
    private PlayerGuideViewModel viewModel;
    /**
     * Built with no looper argument on the thread that constructs the activity, so posted work
     * runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable deferredIntentTask = new Runnable() {
        @Override
        public void run() {
            if(!NetworkUtils.Companion.isNetworkAvailable(SlidingUpActivity.this)) {
                binding.tabs.selectLocalTab();
            }
            int id = getIntent().getIntExtra("last_add_key", 0);
            if (id != 0) {
                binding.tabs.selectLocalTab();
                showPlaylistFragment(id);
            }
            if (getIntent().getIntExtra("letterActivity", 0) != 0) {
                startActivity(new Intent(SlidingUpActivity.this, LettersActivity.class));
            }
            if (getIntent().getIntExtra("homeActivity", 0) != 0){
                binding.tabs.selectWalletTab();
            }
            if ("Redirection_Wallet".equals(getIntent().getStringExtra("Redirection_Tab"))){
                binding.tabs.selectWalletTab();
            }else if ("Redirection_Invite_1".equals(getIntent().getStringExtra("Redirection_Tab"))){
                binding.tabs.selectWalletTab();
                FragmentNavigator.openFriendsTab(SlidingUpActivity.this, 0, 0, null);
            }else if ("Redirection_Invite_2".equals(getIntent().getStringExtra("Redirection_Tab"))){
                binding.tabs.selectWalletTab();
                FragmentNavigator.openFriendsTab(SlidingUpActivity.this, 0, 1, null);
            }else if ("Redirection_Invite_3".equals(getIntent().getStringExtra("Redirection_Tab"))){
                binding.tabs.selectWalletTab();
                FragmentNavigator.openFriendsTab(SlidingUpActivity.this, 0, 2, null);
            }

            String notification = getIntent().getStringExtra("notification");
            if (!TextUtils.isEmpty(notification) && notification.equals("hot_music")){
                Analytics.logEvent("notification_ongoing_music_click", "name",
                        ((CloudMedia)getIntent().getParcelableExtra("media")).Title);
            	ArrayList<CloudMedia> list = new ArrayList<>();
                list.add((CloudMedia) getIntent().getParcelableExtra("media"));

				VideoViewActivity.startWithMediaId(SlidingUpActivity.this, list, 0, getIntent().getStringExtra("listid"),"null");
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // super.onNewIntent stores the intent through setIntent in BaseActivity, so getIntent here
        // already returns the intent just delivered.
        int id = getIntent().getIntExtra("last_add_key", 0);
        // A non-zero last_add_key switches to the local tab and opens that playlist; 0, the
        // default when the extra is absent, does nothing.
        if (id != 0) {
            binding.tabs.selectLocalTab();
            showPlaylistFragment(id);
        }
        if (getIntent().getIntExtra("letterActivity", 0) != 0) {
            startActivity(new Intent(this, LettersActivity.class));
        }
        String notification = getIntent().getStringExtra("notification");
        // isEmpty guards against null before equals; only hot_music starts the video screen, with
        // a one-item list built from the media extra and index 0.
        if (!TextUtils.isEmpty(notification) && notification.equals("hot_music")){
            Analytics.logEvent("notification_ongoing_music_click", "name",
                    ((CloudMedia)getIntent().getParcelableExtra("media")).Title);
            ArrayList<CloudMedia> list = new ArrayList<>();
            list.add((CloudMedia) getIntent().getParcelableExtra("media"));

			VideoViewActivity.startWithMediaId(this, list, 0, getIntent().getStringExtra("listid"),"null");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_current_tab", currentTab);

    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentTab = savedInstanceState.getInt("key_current_tab", 0);
        binding.tabs.selectTab(currentTab);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate, so initViews and initData have already run before
        // this subscriber can receive any event.
        EventBus.getDefault().register(this);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator(){
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.release();
        }

        handler.removeCallbacks(deferredIntentTask);

        if (playerControllerLayout != null) {
            playerControllerLayout.release();
        }
        // Pairs with the registration in onCreate; without it the bus would keep delivering events
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
        DialogManager.getInstance().dismiss();
        // The flag is static, so it is reset here to keep its value from carrying over to the next
        // instance.
        PlayerGuideViewModel.dialogShown = false;
    }

    @Subscribe
    public void changeSlidingState(SlidingStateEvent event) {
        // No thread mode is given, so the bus default applies; states 2 and 3 expand and collapse
        // the panel, 4 leaves it unchanged, 6 hides the player guide, and any other value is
        // ignored.
        if (event.getState() == 2) {
            binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else if (event.getState() == 3) {
            binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (event.getState() == 4) {
            // state 4 leaves the panel as it is
        } else if (event.getState() == 6){
            viewModel.visible.set(false);
        }
    }

    @Subscribe
    public void topCoinClicked(TextState state) {
        // Text other than top_coin_event is ignored; a match records that the top coin was used
        // and switches to the wallet tab.
        if ("top_coin_event".equals(state.getText())) {
            topCoinVisible = true;
            binding.tabs.selectWalletTab();
        }
    }

    @Subscribe
    public void homeShowBottomCoin(FlagHolder state) {
        // Showing the bottom coin clears the top-coin flag; hiding it leaves the flag as it was.
        if (state.getEnabled()) {
            topCoinVisible = false;
            binding.bottomCoin.show();
        } else {
            binding.bottomCoin.hide();
        }
    }

    private void showPlaylistFragment(int id) {
        // The arguments mark the page as a playlist with the given album_id and play_type true;
        // for example, id 7 pushes the playlist page for album 7 onto slot 2.
        AlbumSongsListFragment fragment = new AlbumSongsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "type_playlist");
        bundle.putInt("album_id", id);
        bundle.putBoolean("play_type", true);
        fragment.setArguments(bundle);

        if (tabFragments[2] != null) {
            tabFragments[2].start(fragment);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ShareUtils first, whatever its request code; request code 100 is
        // additionally logged with its result code.
        ShareUtils.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            Log.i("jdoe",resultCode+"");
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onListenMusicEvent(SimpleBean event) {
        // SimpleBean opens the topic titled Latest and StubBean, below, the one titled Hot;
        // MainThread delivery lets both change tabs and fragments directly.
        openTopicFragment("Latest");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onShareMusicEvent(StubBean event) {
        openTopicFragment("Hot");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(ShareHelper event) {
        handleMessageEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAddPointEvent(PointRewardEvent event) {
        // Posting defers the tab switch to a later pass of the main loop instead of running it
        // inside the current event dispatch.
        handler.post(new Runnable() {
            @Override
            public void run() {
                binding.tabs.selectWalletTab();
            }
        });
    }


    private void handleMessageEvent(ShareHelper event) {
        // Unless the source is AddPoint, a new instance of the concrete subclass is started first;
        // in both cases the wallet tab is selected and the friends tab opened with 0, 0 and the
        // event.
        if(event.getSource().equals("AddPoint")) {

        }else{
            startActivity(new Intent(SlidingUpActivity.this, getClass()));
        }

        binding.tabs.selectWalletTab();
        FragmentNavigator.openFriendsTab(this, 0, 0, event);
    }

    private void openTopicFragment(final String trendName) {
        // The home tab is selected even when no topic matches or slot 0 is empty.
        binding.tabs.selectHomeTab();
        List<CloudChannel> channels = AppUtils.getChannels(SlidingUpActivity.this);
        for (final CloudChannel channel : channels) {
            // Only the first channel with style 3 is searched, because the outer break ends the
            // loop after it whether or not a topic matched; for example, with channels styled 1,
            // 3, 3, only the second channel is searched.
            if (channel.style == 3) {
                for (CloudTopic topic : channel.data) {
                    // The first topic with an equal title wins and its first data entry is used,
                    // so a matching topic needs a non-empty data list.
                    if (topic.title.equals(trendName)) {
                        if (tabFragments[0] != null){
                            // When slot 0 has a HomeFragment child, the topic page is pushed from
                            // that child; otherwise it is pushed from the tab's root fragment.
                            if (tabFragments[0].findChildFragment(HomeFragment.class) != null){
                                tabFragments[0].findChildFragment(HomeFragment.class).start(TopicFragment.newInstance(topic.title, topic.data.get(0), topic.style, topic.Thumbnails.getUrl(), topic.description));
                            }
                            else {
                                tabFragments[0].start(TopicFragment.newInstance(topic.title, topic.data.get(0), topic.style, topic.Thumbnails.getUrl(), topic.description));
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setRedPagerVisibleOrNot(ToggleState event) {
        // A selected event with no loaded user and an empty user box hides the red pager and
        // returns before the visible flag is read.
        if (event.selected) {
            if (UserManager.getInstance().loadUser() == null){
                if (!DataBoxes.provideUserBox().hasUsers()){
                    binding.redPager.setVisibility(View.GONE);
                    return;
                }
            }
        }

        // Otherwise, visible asks the view model to show its guide if needed and not visible hides
        // the red pager; for example, selected true, visible true and a loaded user passes the
        // first check and offers the guide.
        if (event.getVisible()) {
            viewModel.showGuideIfNeeded();
        } else {
            binding.redPager.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMiniPlayerEvent(PlainBean event) {

    }

    @Subscribe
    public void localMusicShareHide(BooleanState event) {

    }

}
