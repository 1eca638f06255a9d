/*
 * Abstract data-binding base for an item layout with a title text, a main image, a badge image and
 * a subtitle text. Subclasses pass these views in and fill rootView and viewModel, which this
 * class only holds.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.task.TaskBaseViewModel;

public abstract class AbstractItemBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView imageView;
    public final ImageView badgeImage;
    public final TextView subtitleText;
    protected View rootView;
    protected TaskBaseViewModel viewModel;
    /**
     * Only stores the views it is given, which the subclass has already resolved, and forwards the
     * first three arguments to ViewDataBinding.
     */
    protected AbstractItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount , TextView TitleText, ImageView ImageView, ImageView BadgeImage, TextView SubtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = TitleText;
        this.imageView = ImageView;
        this.badgeImage = BadgeImage;
        this.subtitleText = SubtitleText;

    }
}
