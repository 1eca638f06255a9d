/*
 * Exposes the letter row's inner layout, avatar and three texts as public final views, and holds
 * the LetterItemModel behind a getter. setViewModel is abstract; LetterItemBinding's version
 * stores the model, marks it dirty and schedules a rebind.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.module.letter.item.LetterItemModel;

public abstract class LetterItemBindingBase extends ViewDataBinding {
  public  final ConstraintLayout rootLayout;
  public  final ImageView avatar;
  public  final TextView titleText;
  public  final TextView subtitleText;
  public  final TextView timeText;

  // variables
  protected LetterItemModel viewModel;

  protected LetterItemBindingBase(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView avatar, TextView titleText,
      TextView subtitleText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }
  public abstract void setViewModel(LetterItemModel viewModel);

  /**
   * Returns the last model stored, or null before any is set.
   */
  public LetterItemModel getViewModel() {
    return viewModel;
  }
}
