/*
 * Base binding for a media list row. It keeps references to the row's root layout, overflow image,
 * thumbnail and title. It also holds a media value that subclasses fill through setMedia and read
 * when they refresh the views.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.views.SimpleImageView;

import music.commonlibrary.cloudDataSource.CloudMedia;

public abstract class AbstractMediaItemBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final ImageView moreImage;
    public final SimpleImageView thumbnail;
    public final TextView titleText;
    /**
     * Written only by setMedia implementations and read by the subclass during its binding pass.
     */
    protected CloudMedia media;
    protected AbstractMediaItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout
        , ImageView moreImage
        , SimpleImageView thumbnail
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.moreImage = moreImage;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
    }
    public abstract void setMedia(CloudMedia media);

}
