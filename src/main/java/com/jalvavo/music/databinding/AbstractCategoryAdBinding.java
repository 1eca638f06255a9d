/*
 * Base binding for a category advertisement row. It exposes two views as final fields, a
 * constraint layout root and an ad view, which a subclass constructor sets once. It declares no
 * bindable variable.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.jalvavo.music.advertise.CategoryItemAdView;

public abstract class AbstractCategoryAdBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final CategoryItemAdView adView;
    protected AbstractCategoryAdBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , CategoryItemAdView adView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.adView = adView;
    }

}
