/*
 * Thin BaseViewModel subclass used as the base for list screens such as the artist list.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;

import com.jalvavo.music.viewmodels.base.BaseViewModel;

public class ListViewModel extends BaseViewModel {

    protected ListViewModel(Context context) {
        super(context);
    }
}
