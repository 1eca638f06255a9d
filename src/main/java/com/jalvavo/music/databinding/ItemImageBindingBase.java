/*
 * Exposes the tile's image and title as public final views and holds the LibraryItemViewModel for
 * ItemImageBinding; the root view is not part of this base. Each field is set once in the
 * constructor.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.library.item.LibraryItemViewModel;

public abstract class ItemImageBindingBase extends ViewDataBinding {
  public  final ImageView imageView;
  public  final TextView titleText;

  // variables
  protected LibraryItemViewModel viewModel;

  protected ItemImageBindingBase(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
  }
}
