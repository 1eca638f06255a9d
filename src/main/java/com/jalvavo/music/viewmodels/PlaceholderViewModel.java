/*
 * Empty view model whose constructor passes a null context to the base class.
 */
package com.jalvavo.music.viewmodels;

import com.jalvavo.music.viewmodels.base.BaseViewModel;

public class PlaceholderViewModel extends BaseViewModel {

    protected PlaceholderViewModel() {
        super(null);
    }
}
