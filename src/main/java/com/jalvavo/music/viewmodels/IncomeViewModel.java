/*
 * Shows the user's point totals and point history and offers store and share actions. The
 * constructor sets all three totals to "0" and starts two requests: one for the totals and one for
 * the history records. refresh() runs both requests again. Success callbacks and click handlers
 * read binding and fragment, so bind() has to run before any of them fire. The store click closes
 * the host activity and opens the awards store. The share click opens a share dialog whose
 * callback calls refresh().
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalvavo.music.activities.user.AwardsStoreActivity;
import com.jalvavo.music.analytics.TaskIncomeExchangeEvent;
import com.jalvavo.music.databinding.IncomeBaseBinding;
import com.jalvavo.music.fragments.IncomeDetailsFragment;
import com.jalvavo.music.fragments.IncomeHistoryAdapter;
import com.jalvavo.music.models.beans.PointRecord;
import com.jalvavo.music.models.beans.PointsInfo;
import com.jalvavo.music.module.user.Clickable;
import com.jalvavo.music.module.user.UserCallback;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.utils.ShareController2;
import com.jalvavo.music.viewmodels.base.BaseViewModel;

import music.commonlibrary.analytics.Analytics;

import java.util.ArrayList;

public class IncomeViewModel extends BaseViewModel {

    private IncomeBaseBinding binding;
    private IncomeDetailsFragment fragment;
    private FragmentActivity activity;
    private IncomeHistoryAdapter recordAdapter;
    /**
     * Display strings bound to the layout. Each holds "0" until the point request succeeds, and a
     * failed request leaves the last value in place.
     */
    public ObservableField<String> coinsText = new ObservableField<>();
    public ObservableField<String> levelText = new ObservableField<>();
    public ObservableField<String> rankText = new ObservableField<>();

    public ShareController2 shareHelper;

    public IncomeViewModel(Context context) {
        super(context);

        coinsText.set("0");
        levelText.set("0");
        rankText.set("0");
        loadUserInfo();
        loadRecords();
        // The adapter starts empty and is attached to the list only when the records request
        // succeeds.
        recordAdapter = new IncomeHistoryAdapter(context);
    }

    public void onStoreClick(View view) {
        // finish() only schedules the activity's end, so the fragment can still start
        // AwardsStoreActivity right after it. Back navigation from the store then does not return
        // to this screen.
        fragment.getActivity().finish();
        Intent intent = new Intent(context, AwardsStoreActivity.class);
        fragment.startActivity(intent);
        Analytics.create(TaskIncomeExchangeEvent.class).send();
    }

    public void onShareClick(View view) {
        showShareDialog();
    }

    /**
     * Each request replaces what the last one set, so calling this repeatedly is harmless apart
     * from the extra network calls.
     */
    public void refresh() {
        loadUserInfo();
        loadRecords();
    }

    public void bind(IncomeBaseBinding binding, IncomeDetailsFragment fragment, FragmentActivity activity) {
        this.binding = binding;
        this.fragment = fragment;
        this.activity = activity;
        // Turns off nested scrolling on the list, so the list does not handle nested scroll events
        // itself.
        this.binding.recordList.setNestedScrollingEnabled(false);
    }

    private void loadUserInfo() {
        UserActions.getUserPoint2(new UserCallback<PointsInfo>() {

            @Override
            public void onSuccess(PointsInfo pointsInfo) {
                // Mapping example: points 1200, todayPoints 30 and accumulativePoints 5400 give
                // coinsText "1200", rankText "30" and levelText "5400".
                coinsText.set(String.valueOf(pointsInfo.points));
                rankText.set(String.valueOf(pointsInfo.todayPoints));
                levelText.set(String.valueOf(pointsInfo.accumulativePoints));
            }

            @Override
            public void onFailure(String code, String message) {

            }

            @Override
            public void onError(retrofit2.Call<okhttp3.ResponseBody> call, Throwable error) {

            }
        });
    }

    private void loadRecords() {
        UserActions.getDefaultScoreHistory(new UserCallback<ArrayList<PointRecord>>() {
            @Override
            public void onSuccess(ArrayList<PointRecord> records) {
                // The loading view is hidden on every outcome. A null list only hides it and
                // leaves the adapter as it was.
                binding.loadingView.setVisibility(View.GONE);
                if (records != null) {
                    recordAdapter.setRecords(records);
                    recordAdapter.notifyDataSetChanged();
                    // The same adapter instance is attached again on each success, so the list
                    // always shows the latest records.
                    binding.recordList.setAdapter(recordAdapter);

                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Without a user this runs at once, from the constructor, before bind().
                if (binding != null) binding.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onError(retrofit2.Call<okhttp3.ResponseBody> call, Throwable error) {
                if (binding != null) binding.loadingView.setVisibility(View.GONE);
            }
        });
    }

    public void showShareDialog() {
        // A new controller replaces shareHelper on each call. Its click callback reloads the
        // totals and history through refresh().
        shareHelper = new ShareController2(fragment, new Clickable() {
            @Override
            public void click() {
                refresh();
            }
        });
        shareHelper.showShareDialog();
    }
}
