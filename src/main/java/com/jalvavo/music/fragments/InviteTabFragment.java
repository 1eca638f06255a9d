/*
 * Builds the invite screen: a tabbed ViewPager of invite pages under a toolbar, plus a ViewFlipper
 * that cycles a row with the user's profile name and description. The flipper is driven by a
 * main-thread Handler loop that starts in bindViews and is stopped in onDestroyView. Tab 2 carries
 * a badge while a sticky UserLoginEvent exists, and the badge clears when tab 2 is entered or
 * selected. The isExiting flag, set from outside, blocks toolbar navigation and turns the back
 * press into a keyboard hide.
 */
package com.jalvavo.music.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalvavo.music.fragments.toolbar.ToolbarFragment;
import com.jalvavo.music.model.UserLoginEvent;
import com.jalvavo.music.module.share.ShareUtils;
import com.jalvavo.music.profile.UserProfile;
import com.jalvavo.music.viewmodels.InviteViewModel;
import com.jalvavo.music.viewmodels.payment.InvitePagerAdapter;
import com.jalvavo.music.views.PagerInviteSlidingTabStrip;
import com.music.free.online.infinity.R;
import de.greenrobot.event.EventBus;
import music.commonlibrary.utils.Logger;

public class InviteTabFragment extends ToolbarFragment {
   private ViewFlipper flipper;
   /**
    * The Handler is bound to the main looper, so flipRunnable touches views on the UI thread.
    */
   private Handler handler = new Handler(Looper.getMainLooper());
   private TextView userNameView;
   private TextView userDescView;
   /**
    * First runs 1000 ms after bindViews and then reposts itself every 3000 ms until it is removed
    * in onDestroyView().
    */
   private Runnable flipRunnable = new Runnable() {
      @Override
      public void run() {
         updateGoldTimerState();
         handler.postDelayed(flipRunnable, 3000);
      }
   };
   private PagerInviteSlidingTabStrip tabStrip;
   private InviteFriendsListener listener;
   /**
    * While true, toolbar navigation does not pop, and onBackPressed only hides the keyboard and
    * consumes the press.
    */
   private boolean isExiting=false;
   private ViewPager viewPager;
   private InvitePagerAdapter pagerAdapter;

   /**
    * startTabType is stored under "enter_type" and given to the pager adapter. enterType is stored
    * under "task_enter_type" and used as the initially selected tab index.
    */
   public static InviteTabFragment newInstance(int startTabType, int enterType) {
      Bundle args = new Bundle();
      InviteTabFragment fragment = new InviteTabFragment();
      args.putInt("enter_type", startTabType);
      args.putInt("task_enter_type", enterType);
      fragment.setArguments(args);
      return fragment;
   }

   public void setListener(InviteFriendsListener listener) {
      this.listener = listener;
   }

   @Override
   public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.fragment_invite_tab, container, false);
      bindViews(root);
      return root;
   }

   private void bindViews(View root) {
      viewPager = (ViewPager) root.findViewById(R.id.main_viewpager);
      tabStrip = (PagerInviteSlidingTabStrip) root.findViewById(R.id.tabs);
      flipper = (ViewFlipper) root.findViewById(R.id.flipper);
      pagerAdapter = new InvitePagerAdapter(getContext(), getChildFragmentManager(), getArguments().getInt("enter_type", 0));
      viewPager.setOffscreenPageLimit(2);
      viewPager.setAdapter(pagerAdapter);
      tabStrip.setViewPager(viewPager);
      // The listener is handed to the adapter only here, so setListener must be called before the
      // view is created for the pages to receive it.
      pagerAdapter.setTabListener(listener);
      getToolbar().setTitle(R.string.invite_friends_title);
      getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            hideSoftKeyboard();
            if(!isExiting) {
               pop();
            }
         }
      });
      showBackButton();

      // A missing argument defaults to 0, which selects the first tab.
      int enterTabIndex = getArguments().getInt("task_enter_type", 0);
      tabStrip.setCurrent(enterTabIndex);
      flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in));
      flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out));
      handler.postDelayed(flipRunnable, 1000);
      // The badge only reflects whether a sticky login event exists when the view is built. It is
      // not updated when that event changes later.
      if (EventBus.getDefault().getStickyEvent(UserLoginEvent.class) != null) {
         tabStrip.setTabBadge(2, true);
      } else {
         tabStrip.setTabBadge(2, false);
      }
      // Entering directly on tab 2 counts as having seen it, so the badge is cleared even when a
      // login event exists.
      if (enterTabIndex == 2) {
         tabStrip.setTabBadge(2, false);
      }
     viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

         }

         @Override
         public void onPageSelected(int position) {
            if (position == 2) {
               tabStrip.setTabBadge(2, false);
            }
         }

         @Override
         public void onPageScrollStateChanged(int state) {

         }
      });
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      ShareUtils.onActivityResult(requestCode, resultCode, data);
      Logger.log("onActivityResult", " InviteTabFragment onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
   }

   /**
    * Each tick appends a fresh profile row and flips to the next child, with the push-up in and
    * out animations.
    */
   private void updateGoldTimerState() {
      showUserFlipperItem();
      flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in));
      flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out));
      flipper.showNext();
   }

   /**
    * The row is rebuilt from UserProfile on every tick, so name or description changes appear on
    * the next flip. The flipper is held near two children: when it has more than one, the oldest
    * is removed before the new row is appended. Example: [A, B] becomes [B], then [B, C].
    */
   private void showUserFlipperItem() {
      View user_listItem = getLayoutInflater().inflate(R.layout.item_flipper, null);
      userNameView = (TextView) user_listItem.findViewById(R.id.tv_user_name_v1);
      userDescView = (TextView) user_listItem.findViewById(R.id.tv_user_dsc_v1);
      userNameView.setText(UserProfile.getName());
      userDescView.setText(UserProfile.getDescription());
      if (flipper.getChildCount() > 1) {
         flipper.removeViewAt(0);
      }
      flipper.addView(user_listItem, flipper.getChildCount());
   }

   @Override
   public void onDestroyView() {
      // Removing the callbacks ends the repost loop, so the loop no longer touches the destroyed
      // views. The static sharedDialogData is cleared along with this screen.
      handler.removeCallbacks(flipRunnable);
      InviteViewModel.sharedDialogData = null;
      super.onDestroyView();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
   }

   @Override
   public boolean onBackPressed() {
      if(!isExiting) {
         return super.onBackPressed();
      } else {
         hideSoftKeyboard();
         return true;
      }
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // pagerAdapter is created in createContentView, which runs before onActivityCreated, so it
      // is non-null here.
      pagerAdapter.refreshRulesTab();
   }

   public void setExiting(boolean exiting) {
      this.isExiting = exiting;
   }

   /**
    * InviteFriendsFragment calls this for type 4 pages once it has adjusted its scroll position.
    */
   public interface InviteFriendsListener {
      void onInviteFriendsCreated(InviteFriendsFragment fragment);
   }
}
