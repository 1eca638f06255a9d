/*
 * Exposes the card's image, root layout and title as public final views, and keeps the
 * LibraryItemViewModel that ItemCardBinding binds. The constructor assigns each view once, and its
 * argument order must match the slot casts in ItemCardBinding.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.library.item.LibraryItemViewModel;

public abstract class ItemCardBindingBase extends ViewDataBinding {
  public  final ImageView imageView;
  public  final RelativeLayout rootLayout;
  public  final TextView titleText;

  // variables
  protected LibraryItemViewModel viewModel;

  protected ItemCardBindingBase(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, RelativeLayout rootLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;

    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }
}
