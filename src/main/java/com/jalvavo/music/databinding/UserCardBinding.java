/*
 * Binds a FriendItemViewModel to a user card: five texts, two avatar loaders and a Group whose
 * visibility follows the registered flag. The constructor maps twelve views, passes eleven to
 * UserCardBindingBase and keeps the root. When bit 0x1 or 0x2 is set, executeBindings reads every
 * model value and uses local bit 0x8 to decide whether to read the friend's friendAvatarUrl. It
 * then writes every view. Nothing is observed, so changes reach the views only through
 * setViewModel or invalidateAll.
 */
package com.jalvavo.music.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.friends.FriendItemViewModel;
import com.jalvavo.music.views.CircleImageView;
import com.music.free.online.infinity.R;

public class UserCardBinding extends UserCardBindingBase {

  private static final IncludedLayouts includes = null;
  /**
   * Slots 9, 10 and 11 are the flag image and the two guidelines; slots 0 to 8 are filled without
   * entries in this table.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.iv_user_flag, 9);
    viewsWithIds.put(R.id.guideline, 10);
    viewsWithIds.put(R.id.guideline_h1, 11);
  }

  private final ConstraintLayout rootLayout;
  private long dirtyFlags = -1;

  public UserCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }

  private UserCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base constructor's order, not slot order: 8 group, 10 and 11 guidelines, 4
    // avatar, 9 flag, 1 secondary avatar, then texts 3, 6, 5, 7 and 2.
    super(bindingComponent, root, 0, (Group) bindings[8], (Guideline) bindings[10],
        (Guideline) bindings[11], (CircleImageView) bindings[4], (ImageView) bindings[9],
        (CircleImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[6],
        (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[2]);
    this.group.setTag(null);
    this.avatar.setTag(null);
    this.secondaryAvatar.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText.setTag(null);
    this.timeText.setTag(null);
    this.detailText.setTag(null);
    this.subtitleText.setTag(null);
    this.statusText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (18 == variableId) {
      setViewModel((FriendItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(FriendItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies id 18 and requests the pass that rewrites the whole card.
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    FriendItemViewModel viewModel = this.viewModel;

    String userAvatar = null;
    String bestUserAvatar = null;
    String viewModelHint = null;
    // These defaults apply when the model is null: not registered, so the group is hidden and all
    // texts and URLs are null.
    boolean registered = false;
    String updateTime = null;
    com.jalvavo.music.viewmodels.friends.FriendsResponse.Friend user = null;
    String income = null;
    int viewModelRegisteredViewVISIBLEViewGONE = 0;
    String viewModelNickName = null;
    String viewModelSubId = null;
    if ((dirtyFlags & 0x3) != 0) {

      if (viewModel != null) {
        // read viewModel.updateTimeText
        updateTime = viewModel.getUpdateTimeText();
        // read viewModel.subId
        viewModelSubId = viewModel.getSubId();
        // read viewModel.incomeText
        income = viewModel.getIncomeText();
        // read viewModel.friend
        user = viewModel.getFriend();
        // read viewModel.registered
        registered = viewModel.isRegistered();
        // read viewModel.nickName
        viewModelNickName = viewModel.getNickName();
        // read viewModel.hint
        viewModelHint = viewModel.getHint();
      }
      // The bits below are set only on the local copy and record which branch of the registered
      // choice is taken; the field itself is not changed.
      if ((dirtyFlags & 0x3) != 0) {
        if (registered) {
          // When registered, bit 0x8 is what makes the friendAvatarUrl read further down happen.
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x4L;
          dirtyFlags |= 0x10L;
        }
      }

      // A null friend leaves userAvatar null, and that null is what both avatar loaders receive.
      if (user != null) {
        // read viewModel.friend.avatarUrl
        userAvatar = user.getAvatarUrl();
      }
      // read viewModel.registered ? View.VISIBLE : View.GONE
      viewModelRegisteredViewVISIBLEViewGONE = (registered) ? View.VISIBLE : View.GONE;
    }
    // batch finished
    if ((dirtyFlags & 0x8L) != 0) {

      // Reached only when registered was true on this pass.
      if (user != null) {
        // read viewModel.friend.friendAvatarUrl
        bestUserAvatar = user.getFriendAvatarUrl();
      }
    }
    // Picks the secondary avatar URL. For example, a registered user with friendAvatarUrl "b" and
    // avatarUrl "a" gets "b", while an unregistered one gets "a".
    if ((dirtyFlags & 0x3) != 0) {

      // read viewModel.registered ? viewModel.friend.friendAvatarUrl : viewModel.friend.avatarUrl
      bestUserAvatar = ((registered) ? bestUserAvatar : userAvatar);
    }
    // batch finished
    if ((dirtyFlags & 0x3) != 0) {

      // VISIBLE when registered and GONE otherwise, so a hidden group takes no layout space.
      this.group.setVisibility(viewModelRegisteredViewVISIBLEViewGONE);
      // The main avatar always gets avatarUrl along with the registered flag; the secondary avatar
      // gets the URL chosen above.
      com.jalvavo.music.viewmodels.friends.FriendItemViewModel.loadAvatar(this.avatar, userAvatar,
          registered);
      com.jalvavo.music.models.beans.WakeUpFriend.loadAvatar(this.secondaryAvatar, bestUserAvatar);
      // Mapping: nameText gets the hint, timeText the income, detailText the subId, subtitleText
      // the update time and statusText the nickname.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelHint);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, income);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelSubId);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, updateTime);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelNickName);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
