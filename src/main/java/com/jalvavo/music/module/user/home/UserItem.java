/*
 * Wallet list row: key for removal by name, type for the layout, bind to attach its view.
 */
package com.jalvavo.music.module.user.home;

import android.databinding.ViewDataBinding;

import com.jalvavo.music.viewmodels.base.BaseViewModel;

public abstract class UserItem extends BaseViewModel{
    public String key;
    public int type;
    public abstract<T extends ViewDataBinding> void bind(T binding);

    protected UserItem() {
        super(null);
    }
}
