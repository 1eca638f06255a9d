/*
 * Shows WakeUpFriend entries in a RecyclerView and sends a wake-up to a friend when their row is
 * tapped. Each row shows the friend's name, avatar, last-active time and icons reflecting their
 * finished-task count. A tap logs an analytics event and asks UserActions for a key for that
 * friend. On success it plays the key through the WakeupPlayer kept on the owning fragment,
 * creating that player on first use. Rows come only from addItems, which appends.
 */
package com.jalvavo.music.viewmodels.wakeup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import okhttp3.ResponseBody;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.analytics.TaskAwakeButtonEvent;
import com.jalvavo.music.databinding.AbstractUserInfoBinding;
import com.jalvavo.music.fragments.WakeupFragment;
import com.jalvavo.music.fragments.holder.TitleItemHolder;
import com.jalvavo.music.models.beans.NameHolder;
import com.jalvavo.music.models.beans.WakeUpFriend;
import com.jalvavo.music.module.user.UserCallback;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.WakeupPlayer;
import com.music.free.online.infinity.R;

import java.util.ArrayList;

import music.commonlibrary.analytics.Analytics;

public class WakeupAdapter extends RecyclerView.Adapter {
  private ArrayList<WakeUpFriend> items;
  private Context context;
  private WakeupFragment fragment;
  /**
   * Time of the last accepted tap, shared by all rows; 0 means no tap has been accepted yet.
   */
  private long lastClickTime;

  public WakeupAdapter(WakeupFragment fragment) {
    // The context is taken from the fragment's activity when the adapter is built; if the fragment
    // is not attached it is null, and binding a row fails.
    context = fragment.getActivity();
    this.fragment = fragment;
    this.items = new ArrayList<>();
  }

  public void addItems(ArrayList<WakeUpFriend> items) {
    // Appends to the current rows and redraws the whole list; earlier items are never removed.
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row uses the same layout and holder type, so viewType is not consulted.
    AbstractUserInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_wakeup_list, parent, false);
    TitleItemHolder holder = new TitleItemHolder(binding.getRoot());
    holder.setBinding(binding);
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    final WakeUpFriend friend = items.get(position);
    TitleItemHolder holder = (TitleItemHolder) viewHolder;
    holder.getBinding().coinsText.setText(friend.subNickName);
    WakeUpFriend.loadAvatar(holder.getBinding().avatar, friend.subNickAvatarUrl);

    // The last-active time is formatted with the time_format_2 pattern and shown in levelText
    // further down.
    String time = AppUtils.formatTime(friend.lastReportActive, context.getString(R.string.time_format_2));

    // The finished-task count picks the icons. 0 shows all three in their dark versions, 1 lights
    // the first, and 2 lights the first two. Any other value, including 3 or more or a negative
    // count, hides the three and shows settingsIcon instead.
    switch (friend.taskFinishCounts) {
      // Each branch sets the visibility and drawable of all four icons, so a recycled row keeps
      // nothing from the friend it showed before.
      case 0:
        holder.getBinding().vipBadge.setVisibility(View.VISIBLE);
        holder.getBinding().levelIcon.setVisibility(View.VISIBLE);
        holder.getBinding().coinIcon.setVisibility(View.VISIBLE);
        holder.getBinding().settingsIcon.setVisibility(View.GONE);

        holder.getBinding().vipBadge.setImageDrawable(AppHelperKt.getDrawable2(R.drawable.ic_mar_1_dark));
        holder.getBinding().levelIcon.setImageDrawable(AppHelperKt.getDrawable2(R.drawable.ic_mar_2_dark));
        holder.getBinding().coinIcon.setImageDrawable(AppHelperKt.getDrawable2(R.drawable.ic_mar_3_dark));
        holder.getBinding().settingsIcon.setImageDrawable(null);
        break;
      case 1:
        holder.getBinding().vipBadge.setVisibility(View.VISIBLE);
        holder.getBinding().levelIcon.setVisibility(View.VISIBLE);
        holder.getBinding().coinIcon.setVisibility(View.VISIBLE);
        holder.getBinding().settingsIcon.setVisibility(View.GONE);

        holder.getBinding().vipBadge.setImageDrawable(AppHelperKt.getDrawable2(R.drawable.ic_mar_1));
        holder.getBinding().levelIcon.setImageDrawable(AppHelperKt.getDrawable2(R.drawable.ic_mar_2_dark));
        holder.getBinding().coinIcon.setImageDrawable(AppHelperKt.getDrawable2(R.drawable.ic_mar_3_dark));
        holder.getBinding().settingsIcon.setImageDrawable(null);
        break;
      case 2:
        holder.getBinding().vipBadge.setVisibility(View.VISIBLE);
        holder.getBinding().levelIcon.setVisibility(View.VISIBLE);
        holder.getBinding().coinIcon.setVisibility(View.VISIBLE);
        holder.getBinding().settingsIcon.setVisibility(View.GONE);

        holder.getBinding().vipBadge.setImageDrawable(AppHelperKt.getDrawable2(R.drawable.ic_mar_1));
        holder.getBinding().levelIcon.setImageDrawable(AppHelperKt.getDrawable2(R.drawable.ic_mar_2));
        holder.getBinding().coinIcon.setImageDrawable(AppHelperKt.getDrawable2(R.drawable.ic_mar_3_dark));
        holder.getBinding().settingsIcon.setImageDrawable(null);
        break;
      default:
        holder.getBinding().vipBadge.setVisibility(View.GONE);
        holder.getBinding().levelIcon.setVisibility(View.GONE);
        holder.getBinding().coinIcon.setVisibility(View.GONE);
        holder.getBinding().settingsIcon.setVisibility(View.VISIBLE);

        holder.getBinding().vipBadge.setImageDrawable(null);
        holder.getBinding().levelIcon.setImageDrawable(null);
        holder.getBinding().coinIcon.setImageDrawable(null);
        holder.getBinding().settingsIcon.setImageDrawable(AppHelperKt.getDrawable2(R.drawable.ic_mar_zz));
        break;
    }

    holder.getBinding().levelText.setText(time);

    // The handler captures this position's friend, so rebinding a recycled row replaces it with
    // the new friend.
    holder.getBinding().rootLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Analytics.create(TaskAwakeButtonEvent.class).send();
        requestWakeup(friend);
      }
    });
  }

  private void requestWakeup(final WakeUpFriend friend) {
    // A null friend or one without a subId is skipped, since the key request needs that id.
    if (friend == null || TextUtils.isEmpty(friend.subId))
      return;
    // ignore clicks that follow the previous one within 100 ms
    long clickInterval = System.currentTimeMillis() - lastClickTime;
    // Ignored taps do not move lastClickTime. With taps at 1000, 1080 and 1150 ms, the first is
    // accepted, the second is dropped (80 ms) and the third is accepted (150 ms after the first).
    if (lastClickTime != 0 && clickInterval <= 100) {
      return;
    }
    // Stamped before the request starts, so a quick second tap is dropped even while the first
    // request is still pending.
    lastClickTime = System.currentTimeMillis();
    UserActions.getWakeUpKey2(new UserCallback<NameHolder>() {
      @Override public void onSuccess(NameHolder key) {

        // A null key plays nothing.
        if (key != null) {

          playWakeupSound(key.getName(), friend);
        }
      }

      @Override public void onFailure(String errorCode, String errorMsg) {

      }

      @Override public void onError(retrofit2.Call<ResponseBody> call, Throwable t) {

      }
    }, friend.subId);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void playWakeupSound(String key, WakeUpFriend friend){
    // The player lives on the fragment, so every tap shares it, and it outlasts any replacement of
    // this adapter.
    if(fragment.player != null){
      fragment.player.play(key, friend);
    } else {
      fragment.player = new WakeupPlayer(fragment);
      fragment.player.play(key, friend);
    }
  }
}
