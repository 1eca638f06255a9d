/*
 * Abstract data-binding base that keeps one public ImageView and a bindable CloudMedia field;
 * CloudMediaIconBinding extends it and supplies the icon from its mapped views.
 */
package com.jalvavo.music.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import music.commonlibrary.cloudDataSource.CloudMedia;

public abstract class CloudMediaItemBinding extends ViewDataBinding {
    @Bindable
    protected CloudMedia media;


    public final ImageView icon;

    protected CloudMediaItemBinding(DataBindingComponent component, View root, int localFieldCount
            , ImageView icon
    ) {
        super(component, root, localFieldCount);
        this.icon = icon;
    }
}
