/*
 * Exposes the row's title, icon, time and point views as public final fields and holds the
 * PointRecord item. Each view is assigned once in the constructor. setItem is abstract, and
 * VideoItemBinding's version only stores the record.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.models.beans.PointRecord;

public abstract class VideoItemBindingBase extends ViewDataBinding {
  public  final TextView titleText;
  public  final ImageView iconImage;
  public  final TextView timeText;
  public  final TextView pointText;

  // variables
  protected PointRecord item;

  protected VideoItemBindingBase(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, ImageView iconImage, TextView timeText,
      TextView pointText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.timeText = timeText;
    this.pointText = pointText;
  }

  public abstract void setItem(PointRecord item);
}
