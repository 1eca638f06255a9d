/*
 * Abstract data-binding base for a store item row with the same five views as the store card,
 * bound to a StorePointViewModel instead. Subclasses implement setViewModel and the binding logic,
 * and this class exposes the current model through getViewModel.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.module.awards.StorePointViewModel;
import com.jalvavo.music.views.SimpleImageView;
import com.jalvavo.music.views.StorePercentView;

public abstract class AbstractStoreItemBinding extends ViewDataBinding {

    public final ImageView coverImage;
    public final StorePercentView percentView;
    public final TextView moneyText;
    public final SimpleImageView icon;
    public final TextView priceText;
    protected View rootView;
    protected StorePointViewModel viewModel;
    protected AbstractStoreItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount , ImageView CoverImage, StorePercentView PercentView, TextView MoneyText, SimpleImageView Icon, TextView PriceText) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = CoverImage;
        this.percentView = PercentView;
        this.moneyText = MoneyText;
        this.icon = Icon;
        this.priceText = PriceText;

    }
    public abstract void setViewModel(StorePointViewModel ViewModel);

    /**
     * Returns whatever the last setViewModel call stored, or null before the first one; reading it
     * never triggers a rebind.
     */
    public StorePointViewModel getViewModel() {
        return viewModel;
    }
}
