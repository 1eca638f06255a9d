/*
 * Exposes the user card's views as public final fields: a Group, two Guidelines, two
 * CircleImageView avatars, a flag image and five texts. It also holds the FriendItemViewModel
 * slot. The constructor assigns each view once, in the order UserCardBinding casts its bindings
 * array. setViewModel is abstract; UserCardBinding's version stores the model, marks it dirty and
 * schedules a rebind.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.views.CircleImageView;
import com.jalvavo.music.viewmodels.friends.FriendItemViewModel;

public abstract class UserCardBindingBase extends ViewDataBinding {
  public  final Group group;
  public  final CircleImageView avatar;
  public  final Guideline guideline;
  public  final Guideline guidelineH1;
	public  final ImageView flagImage;
  public  final CircleImageView secondaryAvatar;
  public  final TextView nameText;
  public  final TextView timeText;
  public  final TextView detailText;
  public  final TextView subtitleText;
  public  final TextView statusText;

  // variables
  protected FriendItemViewModel viewModel;

  /**
   * Parameter order differs from field order, with the guidelines coming before the avatar, so
   * callers must pass views in exactly this sequence.
   */
  protected UserCardBindingBase(android.databinding.DataBindingComponent _bindingComponent, View _root,
		  int _localFieldCount, Group group, Guideline guideline, Guideline guidelineH1,
                                CircleImageView avatar, ImageView flagImage, CircleImageView secondaryAvatar, TextView nameText, TextView timeText,
                                TextView detailText, TextView subtitleText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.guideline = guideline;
    this.guidelineH1 = guidelineH1;
	  this.avatar = avatar;
	  this.flagImage = flagImage;
    this.secondaryAvatar = secondaryAvatar;
    this.nameText = nameText;
    this.timeText = timeText;
    this.detailText = detailText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
  }
  public abstract void setViewModel(FriendItemViewModel viewModel);
}
