package com.jalvavo.music.utils;

import android.view.View;

/**
 * A screen that binds one row's data to the row's view.
 */
public interface ViewCallback<T> {

    void bind(View view, T data);
}
