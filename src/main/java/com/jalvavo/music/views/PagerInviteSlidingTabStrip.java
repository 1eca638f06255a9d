/*
 * Adds two helpers over the inherited tabs: one switches pages through the pager stored by
 * setViewPager, and the other sets or clears a red dot to the right of a tab's title. Both need
 * setViewPager to have run first.
 */
package com.jalvavo.music.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** The tab strip of the invite screen: it can open a tab itself and mark a tab with a red dot. */
public class PagerInviteSlidingTabStrip extends PagerSlidingTabStrip {
    public PagerInviteSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerInviteSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrent(int position) {
        pager.setCurrentItem(position);
    }

    public void setTabBadge(int position, boolean show) {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable dot = null;
        // When show is false, dot stays null and clears any dot set before.
        if (show) {
            dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFE53935);
            // 6 dp across; the size is needed because the drawable is placed by its intrinsic
            // bounds.
            dot.setSize((int) (6 * density), (int) (6 * density));
        }
        TextView title = getTabTitle(position);
        title.setCompoundDrawablePadding((int) (4 * density));
        title.setCompoundDrawablesWithIntrinsicBounds(null, null, dot, null);
    }
}
