/*
 * Runs the wake-up page. On construction it requests the user's wake-up info and hands the result
 * to AppUtils.handleWakeupUserInfo together with this view model. showWakeupList switches the page
 * between an empty state and a list of friends. A title click opens the invite dialog, whose
 * buttons this object handles: one closes the dialog and three start an invitation through share
 * helpers.
 */
package com.jalvavo.music.viewmodels.wakeup;

import android.view.View;

import okhttp3.ResponseBody;

import com.jalvavo.music.databinding.ListPageBinding;
import com.jalvavo.music.fragments.WakeupFragment;
import com.jalvavo.music.models.beans.WakeUpFriend;
import com.jalvavo.music.models.beans.WakeUpUserInfo;
import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.module.user.UserCallback;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.dialog2.InviteFriendsDialog;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogListener;
import com.music.free.online.infinity.R;

import java.util.ArrayList;

public class WakeupViewModel implements View.OnClickListener, DialogListener {
  private ListPageBinding binding;
  private WakeupAdapter adapter;
  private WakeupFragment fragment;
  public String tag = "ddd";
  private InviteFriendsDialog inviteDialog;

  public WakeupViewModel(WakeupFragment fragment, ListPageBinding binding) {
    this.fragment = fragment;
    this.binding = binding;
    // loadUserInfo only starts an asynchronous request, so its result arrives after the
    // constructor has returned.
    loadUserInfo();
    this.binding.title.setOnClickListener(this);
  }

  private void loadUserInfo() {
    UserActions.getDefaultFriendDirect(new UserCallback<WakeUpUserInfo>() {
      @Override public void onSuccess(WakeUpUserInfo wakeUpInfo) {
        AppUtils.handleWakeupUserInfo(wakeUpInfo, WakeupViewModel.this);
      }

      @Override public void onFailure(String errorCode, String errorMsg) {

      }

      @Override public void onError(retrofit2.Call<ResponseBody> call, Throwable t) {

      }
    });
  }

  @Override public void onClick(View v) {
    // Only a view whose id is tv_invite opens the invite dialog; clicks from other ids are
    // ignored.
    if (v.getId() == R.id.tv_invite) {
      inviteDialog = new InviteFriendsDialog(fragment.getContext(), R.style.dialog);
      // This object receives the dialog's close and share-button callbacks.
      inviteDialog.setListener(this);
      inviteDialog.show();
    }
  }

  @Override public void onCloseClicked() {
    // inviteDialog is null until the invite dialog has been opened once.
    if (inviteDialog != null) {
      inviteDialog.dismiss();
    }
  }

  @Override public void onFacebookClicked() {
    ShareUtils.FacebookShareUtils.inviteFriends(fragment, null);
  }

  @Override public void onWhatsappClicked() {
    ShareUtils.WhatsappShareUtils.inviteFriends(fragment, null);
  }

  @Override public void onTwitterClicked() {
    com.jalvavo.music.utils.ShareUtils.shareInviteFriends();
  }

  public void showWakeupList(ArrayList<WakeUpFriend> userInfo) {
    // Posting to binding.image runs the update on the UI thread, so callers on other threads can
    // use this method.
    binding.image.post(new Runnable() {
      @Override public void run() {
        // A null or empty list shows the image, title and subtitle and hides the list.
        if (userInfo == null || userInfo.size() == 0) {
          binding.image.setVisibility(View.VISIBLE);
          binding.title.setVisibility(View.VISIBLE);
          binding.subtitle.setVisibility(View.VISIBLE);

          binding.recyclerView.setVisibility(View.GONE);
        } else {
          binding.image.setVisibility(View.GONE);
          binding.title.setVisibility(View.GONE);
          binding.subtitle.setVisibility(View.GONE);

          binding.recyclerView.setVisibility(View.VISIBLE);
          // A new adapter is made on each call, so the list shows only the friends passed in this
          // time.
          adapter = new WakeupAdapter(fragment);

          adapter.addItems(userInfo);

          binding.recyclerView.setAdapter(adapter);
        }
      }
    });
  }
}
