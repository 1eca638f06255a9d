/*
 * Abstract base for an image-plus-title item binding: it keeps the image and title views supplied
 * by a subclass, and a protected GenreItemViewModel field that the subclass's setter writes.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.GenreItemViewModel;

public abstract class ImageTextItemBaseBinding extends ViewDataBinding {

    public final ImageView image;

    public final TextView title;

    protected ImageTextItemBaseBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }
    protected GenreItemViewModel viewModel;

}
