/*
 * Hosts one invite page, whose variant is the invite type passed through the fragment arguments.
 * On first view creation it builds an InviteViewModel and binds it to the layout with tasks. Each
 * onResume refreshes the model and logs a show event. For type 4, adjustScrollPosition scrolls the
 * invite section into view and then notifies the InviteTabFragment listener. Activity results with
 * request code 3 fill the verify model's fields, and all other results go to ShareUtils. The back
 * press is consumed while an active StateChecker is set.
 */
package com.jalvavo.music.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.analytics.EventLogger;
import com.jalvavo.music.events.task.TaskInviteShowEvent;
import com.jalvavo.music.databinding.InviteBaseBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.module.share.ShareListener;
import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.state.StateChecker;
import com.jalvavo.music.viewmodels.InviteViewModel;
import com.music.free.online.infinity.R;
import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.utils.Logger;

/**
 * 邀请好友的单独页面。
 */
public class InviteFriendsFragment extends BaseFragment {
   /**
    * Per instance, read from the arguments that newInstance sets, so it survives recreation.
    */
   private int inviteType;
   public InviteBaseBinding binding;
   private InviteViewModel viewModel;
   private StateChecker backHandler;
   private ShareListener activityResultHandler;
   private InviteTabFragment.InviteFriendsListener listener;

   /**
    * The key is put into the Bundle after setArguments, but it is the same object, so onCreateView
    * still reads it back.
    */
   public static InviteFriendsFragment newInstance(int inviteType) {
      Bundle args = new Bundle();
      InviteFriendsFragment fragment = new InviteFriendsFragment();
      fragment.setArguments(args);
      args.putInt("invite_type", inviteType);
      return fragment;
   }

   public void setListener(InviteTabFragment.InviteFriendsListener listener) {
      this.listener = listener;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The arguments Bundle comes from newInstance. If the key is missing, getInt returns 0.
      inviteType = getArguments().getInt("invite_type");
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite_friends, container, false);
      bindViewModel();
      return binding.getRoot();
   }

   public InviteBaseBinding getBinding() {
      return binding;
   }

   /**
    * The viewModel field outlives the view. When the view is recreated on the same fragment
    * instance, the existing model is rebound to the new binding without rebuilding its tasks.
    */
   private void bindViewModel() {
      if (viewModel == null) {
         viewModel = new InviteViewModel(this);
         viewModel.bind(binding, inviteType);
      } else {
         viewModel.bindWithoutTasks(binding, inviteType);
      }
      binding.setViewModel(viewModel);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
   }

   /**
    * Posting to a view runs the block after the current layout pass, so getGlobalVisibleRect sees
    * measured positions.
    */
   public void adjustScrollPosition() {
      binding.mStepIcon.post(new Runnable() {//通过这种方式保证在view渲染完成后执行。
         @Override
         public void run() {
            // Only type 4 scrolls and calls the listener, so setListener must have been called
            // before this runs for type 4.
            if (inviteType == 4) {
               Rect scrollBounds = new Rect();
               int screenHeight = getResources().getDisplayMetrics().heightPixels;
               binding.mInvitePart.getGlobalVisibleRect(scrollBounds);
               // If the section's bottom lies below the line three navigation-bar heights above
               // the screen bottom, the view scrolls so that the bottom sits on that line.
               // Example: with a screen of 1920 px and a bar of 48 px the line is at 1776, so a
               // bottom at 1900 scrolls to y 124.
               if (scrollBounds.bottom > screenHeight - 3 * getResources().getDimension(R.dimen.navigate_bar_height)) {
                  binding.mScrollView.scrollTo(0, scrollBounds.bottom - screenHeight + 3 * getResources().getDimensionPixelOffset(R.dimen.navigate_bar_height));
               }

               listener.onInviteFriendsCreated(InviteFriendsFragment.this);
            }
         }
      });
   }

   @Override
   public void onPageShow() {
      super.onPageShow();
   }

   /**
    * onResume follows onCreateView, so viewModel is set by now. The refresh and the two state-0
    * show events run on every resume, not only the first.
    */
   @Override
   public void onResume() {
      super.onResume();
      viewModel.refresh();
      Analytics.create(TaskInviteShowEvent.class).setType(inviteType).setState(0).send();
      EventLogger.logEvent("task_invite_show", "state", 0);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      Logger.log("onActivityResult", " InviteFriendsFragment onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
      // -1 is Activity.RESULT_OK. Only a successful result for request code 3 that carries data
      // fills the verify fields. Every other result, including a cancelled code 3, is passed to
      // ShareUtils.
      if (requestCode == 3 && resultCode == -1 && data != null) {
         viewModel.verifyViewModel.countryCode.set(data.getStringExtra("city"));
         viewModel.verifyViewModel.dummyText.set(data.getStringExtra("ios_code"));
      } else {
         ShareUtils.onActivityResult(requestCode, resultCode, data);
      }
   }

   /**
    * The handler is only stored here. Other code reads it through getActivityResultHandler.
    */
   public void setActivityResultHandler(ShareListener activityResultHandler) {
      this.activityResultHandler = activityResultHandler;
   }

   public ShareListener getActivityResultHandler() {
      return activityResultHandler;
   }

   public void setBackHandler(StateChecker backHandler) {
      this.backHandler = backHandler;
   }

   /**
    * While the handler reports active, the back press is consumed and the fragment stays.
    */
   @Override
   public boolean onBackPressed() {
      if (backHandler != null && backHandler.isActive()) {
         return true;
      }
      return super.onBackPressed();
   }
}
