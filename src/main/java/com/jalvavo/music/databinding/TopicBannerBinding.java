/*
 * Keeps the banner pager, the description text and the dots layout that a subclass hands over, as
 * public final fields. It binds nothing itself, and the subclass also supplies localFieldCount.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.views.CycleViewPager;

/** The topic banner that TopicBannerViewModel drives: pager, description and page dots. No layout binds to it. */
public abstract class TopicBannerBinding extends ViewDataBinding {
    public final CycleViewPager bannerPager;
    public final TextView descriptionText;
    public final LinearLayout dotsLayout;

    /**
     * The three views must come in the order pager, description, dots.
     */
    protected TopicBannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CycleViewPager bannerPager, TextView descriptionText, LinearLayout dotsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.bannerPager = bannerPager;
        this.descriptionText = descriptionText;
        this.dotsLayout = dotsLayout;
    }
}
