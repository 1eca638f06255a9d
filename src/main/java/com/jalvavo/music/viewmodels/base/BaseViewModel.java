/*
 * Abstract base that keeps the Android Context handed in by each subclass constructor.
 */
package com.jalvavo.music.viewmodels.base;

import android.content.Context;

public abstract class BaseViewModel {

    public Context context;

    public BaseViewModel(Context context)
    {
        this.context = context;
    }

}
