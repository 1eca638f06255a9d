/*
 * Abstract data-binding base for a loading and error layout. It exposes a container, a progress
 * bar, a title and an icon as public fields, plus a bindable LoadingViewModel. NetworkErrorBinding
 * extends it, passes in its mapped views and implements setViewModel to store the model and
 * schedule a rebind.
 */
package com.jalvavo.music.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.loading.LoadingViewModel;

public abstract class LoadingBinding2 extends ViewDataBinding {


    // variables
    @Bindable
    protected LoadingViewModel viewModel;
    // views
    public final LinearLayout container;
    public final ProgressBar progress;
    public final TextView title;
    public final ImageView icon;



    /**
     * Views are positional, in the order container, progress, title, icon, so a subclass must pass
     * its casts in exactly this order.
     */
    protected LoadingBinding2(DataBindingComponent component, View root, int localFieldCount
            , LinearLayout container
            , ProgressBar progress
            , TextView title
            , ImageView icon
    ) {
        super(component, root, localFieldCount);
        this.container = container;
        this.progress = progress;
        this.title = title;
        this.icon = icon;
    }
    public abstract void setViewModel(LoadingViewModel ViewModel);
}
