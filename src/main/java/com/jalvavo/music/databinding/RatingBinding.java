/*
 * An abstract holder of five star images, exposed as public final fields. A subclass finds the
 * views, passes them to the constructor and implements the binding methods.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

/** The five rating stars that RatingViewModel drives (dialog_stars_layout). */
public abstract class RatingBinding extends ViewDataBinding {
    public final ImageView ivScore1;
    public final ImageView ivScore2;
    public final ImageView ivScore3;
    public final ImageView ivScore4;
    public final ImageView ivScore5;

    /**
     * localFieldCount goes straight to the base class. The stars are stored in the order given,
     * ivScore1 first.
     */
    protected RatingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivScore1,
            ImageView ivScore2, ImageView ivScore3, ImageView ivScore4, ImageView ivScore5) {
        super(bindingComponent, root, localFieldCount);
        this.ivScore1 = ivScore1;
        this.ivScore2 = ivScore2;
        this.ivScore3 = ivScore3;
        this.ivScore4 = ivScore4;
        this.ivScore5 = ivScore5;
    }
}
