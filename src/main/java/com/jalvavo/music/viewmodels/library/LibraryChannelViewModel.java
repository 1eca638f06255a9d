/*
 * Loads the home channel list from the cloud into a list view and decides which startup dialogs
 * appear when the home fragment resumes. The constructor creates the ChannelAdapter and attaches
 * it to the binding's recycler view. loadChannels shows the loading views and requests channels
 * using a code and a country read from AppPreferences. On success the list goes to the adapter; on
 * failure an error view appears after one second, and its retry button calls loadChannels again.
 * onFragmentResume skips the dialogs when the activity was opened from a priority notification;
 * otherwise, once the app has started before, it asks DialogJourney whether the warm-up or
 * check-in dialog is on top.
 */
package com.jalvavo.music.viewmodels.library;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.jalvavo.music.activities.WarmUpActivity;
import com.jalvavo.music.databinding.HomeBinding;
import com.jalvavo.music.dialog2.CheckInDialog;
import com.jalvavo.music.dialogs.DialogJourney;
import com.jalvavo.music.fragments.HomeFragment;
import com.jalvavo.music.homestyle.adapter.ChannelAdapter;
import com.jalvavo.music.model.RefreshEvent;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.notification.PriorityNotificationPicker;
import com.jalvavo.music.module.user.pojo.task.CheckInTask;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.viewmodels.WarmUpExtraData;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.views.HomeRecyleView;
import com.music.free.online.infinity.R;

import java.util.List;

import de.greenrobot.event.EventBus;
import music.commonlibrary.cloudDataSource.CloudChannel;
import music.commonlibrary.cloudDataSource.CloudMusicObtain;

public class LibraryChannelViewModel extends BaseViewModel {

    public ChannelAdapter adapter;
    public ObservableBoolean loading = new ObservableBoolean(true);

    /**
     * Holds the views that loadChannels switches between: loadingView, loadingLayout, errorView
     * and recyclerView.
     */
    private HomeBinding binding;

    public LibraryChannelViewModel(Context context, HomeBinding binding) {
        super(context);
        this.binding = binding;
        adapter = new ChannelAdapter(context);
        bindAdapter(binding.recyclerView, adapter);
    }


    /**
     * Subscribers on the default EventBus receive the event; nothing in this class subscribes to
     * it.
     */
    public void postRefreshEvent() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Wires the view only when an adapter is given, using a vertical linear layout;
     * setHasFixedSize tells RecyclerView that adapter changes do not resize the view itself.
     */
    public void bindAdapter(HomeRecyleView view, ChannelAdapter adapter) {
        if (adapter != null) {
            view.setHasFixedSize(true);
            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
            view.setAdapter(adapter);
        }
    }


    public void loadChannels() {

        binding.loadingView.show();
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.VISIBLE);
        // Returning to the top means a reloaded list is shown from its first channel rather than
        // from the old scroll position.
        binding.recyclerView.smoothScrollToPosition(0);

        CloudMusicObtain.getChannels(new CloudMusicObtain.ICloudCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The callback delivers an untyped Object; the cast only checks that it is a List,
                // so a payload of another type fails here with ClassCastException.
                showChannels((List<CloudChannel>) object);
            }

            // A helper on the anonymous callback, not part of ICloudCallBack, so only onSuccess
            // calls it.
            public void showChannels(List<CloudChannel> cloudChannels) {

                adapter.setChannels(cloudChannels);

                binding.loadingView.hide();
                binding.loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFail(Throwable e) {
                // The one-second delay keeps the loading animation on screen briefly before the
                // error view replaces it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.loadingView.hide();
                        binding.loadingLayout.setVisibility(View.GONE);
                        binding.errorView.setVisibility(View.VISIBLE);
                        // Each failure installs a new listener in place of the old one; retry
                        // hides the error view and restarts the whole load, which shows the
                        // loading views again.
                        binding.errorView.getRetryButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.errorView.setVisibility(View.GONE);
                                loadChannels();
                            }
                        });
                    }
                }, 1000);

            }
        }, context, getChannelCode(), getDefaultCountry());
    }

    /**
     * Prefers the saved current short code and falls back to the country code when it is null or
     * empty; for example an empty saved code makes the request use the country code for both
     * arguments.
     */
    private String getChannelCode() {
        String onlineChannelCode = AppPreferences.getInstance(context).getCurrentShort();
        if (TextUtils.isEmpty(onlineChannelCode)) {
            onlineChannelCode = AppPreferences.getInstance(context).getCountryCode(context);
        }
        return onlineChannelCode;
    }

    private String getDefaultCountry() {
        return AppPreferences.getInstance(context).getCountryCode(context);
    }

    /**
     * checkUserChanged runs before the notification check, so it happens on every resume even when
     * the dialogs are skipped.
     */
    public void onFragmentResume(HomeFragment fragment) {
        // The app's starts (MusicApplication counts them) plus one: above 1 once the app has started.
        int launchCount = AppPreferences.getInstance(fragment.getContext()).getBootCount() + 1;

        DialogJourney.INSTANCE.checkUserChanged();
        if (fragment.getActivity() != null) {
            Intent intent = fragment.getActivity().getIntent();

            // An intent carrying a notification class returns early, so no dialog is shown over
            // the screen the notification opened.
            if (PriorityNotificationPicker.Companion.hasNotificationClass(intent)) {
                return;
            }
        }

        // With a stored boot count of 0, launchCount is 1 and nothing is shown; warm-up is handled
        // first, so its markShown calls happen before check-in asks isTopDialog.
        if (launchCount > 1) {
            showWarmUpDialog(fragment);
            showCheckInDialog(fragment);
        }

    }

    /**
     * A warm-friend dialog on top of DialogJourney opens WarmUpActivity with its id, and is marked
     * as shown.
     */
    private void showWarmUpDialog(HomeFragment homeFragment) {
        // A null user from loadUser means no warm-up dialog at all.
        if (UserManager.getInstance().loadUser() == null)
            return;
        // The loop does not break, so if isTopDialog reports true for several ids in one pass,
        // each starts its own activity.
        for (String dialogId : new String[]{"warm_friend0_ID", "warm_friend1_ID", "warm_friend_3day_ID", "warm_friend_7day_ID"}) {
            if (DialogJourney.INSTANCE.isTopDialog(dialogId)) {
                Intent intent = new Intent(homeFragment.getContext(), WarmUpActivity.class);
                intent.putExtra("EXTRA_DIALOG_ID", new WarmUpExtraData(dialogId, false));
                homeFragment.startActivity(intent);
                // Marked only after the activity is started, and only for the id that was on top.
                DialogJourney.INSTANCE.markShown(dialogId);
            }
        }
    }

    private void showCheckInDialog(HomeFragment homeFragment) {
        // Requires a loaded user and an attached fragment, since the dialog needs the fragment's
        // context.
        if (UserManager.getInstance().loadUser() == null || homeFragment == null || homeFragment.isDetached())
            return;

        String dialogId = "checkIn_ID";
        if (!DialogJourney.INSTANCE.isTopDialog(dialogId)) return;

        int continuousDays = CheckInTask.getContinuousDays();
        boolean checkedInNow = CheckInTask.isCheckedInNow();
        // Shown only when today's check-in is not done and the streak is under 7 days; for example
        // 3 days and not checked in shows it, while 7 days never does.
        if (!checkedInNow && continuousDays < 7) {
            CheckInDialog mCheckInDialog = new CheckInDialog(homeFragment.getContext(), R.style.dialog);
            mCheckInDialog.setOpenSource(1);
            mCheckInDialog.show();
            // Marked shown only when the dialog really opened, so an unshown check-in stays on top
            // for a later resume.
            DialogJourney.INSTANCE.markShown(dialogId);
        }
    }


}
