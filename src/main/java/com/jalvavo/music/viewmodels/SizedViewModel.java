/*
 * Holds a size ratio, width and height values and padding for a layout, plus a visibility flag
 * that starts false.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.jalvavo.music.viewmodels.base.BaseViewModel;

public class SizedViewModel extends BaseViewModel {

    public ObservableField<Float> ratio;
    public int width;
    public int height;
    public int padding;
    public ObservableBoolean visible = new ObservableBoolean(false);

    /**
     * Only ratio is observable, so bindings see later changes to it. The plain int fields notify
     * nothing when changed.
     */
    public SizedViewModel(Context context, float ratio, int widthRatio, int heightRatio, int padding) {
        super(context);
        this.ratio = new ObservableField<>(ratio);
        this.width = widthRatio;
        this.height = heightRatio;
        this.padding = padding;
    }
}
