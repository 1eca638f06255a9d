/*
 * Gives a subclass one place to hand over the six views of a splash page and keeps each one as a
 * public final field. It binds nothing itself. The subclass passes localFieldCount and the views,
 * which must follow this constructor's parameter order.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Views of one splash page (fragement_splash_page): background, two page indicators, texts and start button. */
public abstract class SplashPageBinding extends ViewDataBinding {
    public final ImageView pageBackground;
    public final ImageView firstIndicator;
    public final ImageView secondIndicator;
    public final TextView messageText;
    public final TextView startButton;
    public final TextView titleText;

    /**
     * Three ImageViews and three TextViews sit next to each other in the list, so two swapped
     * arguments of the same type compile and store the wrong view.
     */
    protected SplashPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView pageBackground, ImageView firstIndicator, ImageView secondIndicator, TextView messageText,
            TextView startButton, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.pageBackground = pageBackground;
        this.firstIndicator = firstIndicator;
        this.secondIndicator = secondIndicator;
        this.messageText = messageText;
        this.startButton = startButton;
        this.titleText = titleText;
    }
}
