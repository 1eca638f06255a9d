/*
 * Base binding for the footer of a video list. It exposes the footer's text and image as final
 * fields and holds a media value that subclasses set through setMedia.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.jalvavo.music.views.FootImageView;

import music.commonlibrary.cloudDataSource.CloudMedia;

public abstract class AbstractVideoListFootBinding extends ViewDataBinding {

    public final TextView footText;
    public final FootImageView footImage;
    protected CloudMedia media;
    /**
     * Receives the child views already cast by the subclass; the root view itself is handed to the
     * ViewDataBinding superclass rather than kept here.
     */
    protected AbstractVideoListFootBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView footText
        , FootImageView footImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.footText = footText;
        this.footImage = footImage;
    }
    public abstract void setMedia(CloudMedia media);

}
