/*
 * Holds one observable title string for data binding and passes no context to its base class.
 */
package com.jalvavo.music.viewmodels;

import android.databinding.ObservableField;

import com.jalvavo.music.viewmodels.base.BaseViewModel;

public class TitleViewModel extends BaseViewModel {
    public ObservableField<String> title;

    protected TitleViewModel() {
        super(null);
    }
}
