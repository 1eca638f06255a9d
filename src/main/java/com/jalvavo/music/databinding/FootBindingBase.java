/*
 * Holds the footer's views as public final fields for callers: three LinearLayouts for the
 * loading, end and failed states, the root RelativeLayout, three texts and a FootImageView. It
 * also holds the FriendItemViewModel slot that FootBinding writes. The fields are assigned once in
 * the constructor, whose parameter order must match the casts in FootBinding.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.views.FootImageView;
import com.jalvavo.music.viewmodels.friends.FriendItemViewModel;

public abstract class FootBindingBase extends ViewDataBinding {
  public  final TextView footText;
  public  final TextView footTextEnd;
  public  final TextView footTextFailed;

  // variables
  protected FriendItemViewModel viewModel;

  protected FootBindingBase(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout loadMoreEnd, LinearLayout loadMoreFailed,
      LinearLayout loadMoreLoading, RelativeLayout rootLayout, TextView footText,
      TextView footTextEnd, TextView footTextFailed, FootImageView progress) {
    // The local field count is passed through unchanged. FootBinding passes 0, so no observable
    // fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadMoreEnd = loadMoreEnd;
    this.loadMoreFailed = loadMoreFailed;
    this.loadMoreLoading = loadMoreLoading;
    this.rootLayout = rootLayout;
    this.footText = footText;
    this.footTextEnd = footTextEnd;
    this.footTextFailed = footTextFailed;
    this.progress = progress;
  }

  public final LinearLayout loadMoreEnd;
  public final LinearLayout loadMoreFailed;
  public final LinearLayout loadMoreLoading;
  public final RelativeLayout rootLayout;
  public final FootImageView progress;
}
