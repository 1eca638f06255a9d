/*
 * Abstract data-binding base that holds one ImageView and a bindable CloudMedia field; concrete
 * bindings pass the mapped icon in and implement setMedia to store the media.
 */
package com.jalvavo.music.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import music.commonlibrary.cloudDataSource.CloudMedia;

public abstract class CloudMediaBinding extends ViewDataBinding {
    @Bindable
    protected CloudMedia media;


    public final ImageView icon;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable registrations the
     * subclass can hold.
     */
    protected CloudMediaBinding(DataBindingComponent component, View root, int localFieldCount
            , ImageView icon
    ) {
        super(component, root, localFieldCount);
        this.icon = icon;
    }
    public abstract void setMedia(CloudMedia media);
}
