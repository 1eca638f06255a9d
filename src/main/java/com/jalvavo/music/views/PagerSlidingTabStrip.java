/*
 * setViewPager subscribes to the pager and builds one equal-width tab per adapter page: an icon
 * over a title, whose click selects that page. The page listener drives two paths. onPageScrolled
 * stores the position and fraction and redraws, so onDraw slides the indicator. onPageSelected
 * recolours titles and swaps icons through updateTabs. The pager's adapter must implement
 * TabResProvider, or the casts in createTab and updateTabs fail.
 */
package com.jalvavo.music.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal tabs for the pages of a {@link ViewPager}. Each tab shows the page's icon and
 * title from the pager's adapter, which implements {@link TabResProvider}; the selected tab shows
 * its selected icon and title colour, and a line under the tabs follows the pager as it scrolls.
 */
public class PagerSlidingTabStrip extends LinearLayout {
    /**
     * Title colours for the selected and other tabs; the indicator line also uses the selected
     * colour.
     */
    private static final int SELECTED_COLOR = 0xFFE53935, NORMAL_COLOR = 0xFF757575;
    private final Paint indicatorPaint = new Paint();
    /**
     * 2 dp in pixels.
     */
    private final int indicatorHeight;
    protected ViewPager pager;
    /**
     * The left page of the current scroll and the fraction moved toward the next page, as last
     * reported by the pager.
     */
    private int scrollPosition;
    private float scrollOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A ViewGroup skips onDraw unless told otherwise, and without this line the indicator
        // would never be drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            scrollPosition = position;
            scrollOffset = offset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabs();
        }
    };

    public void setViewPager(ViewPager pager) {
        // Detaches from an earlier pager so it no longer moves this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Width 0 with weight 1 gives each tab an equal share of the row.
            addView(createTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Puts the indicator under the current page before any scroll is reported.
        scrollPosition = pager.getCurrentItem();
        scrollOffset = 0;
        updateTabs();
    }

    private View createTab(final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        // Child 0 is the icon and child 1 the title; updateTabs and getTabTitle depend on this
        // order.
        tab.addView(new ImageView(getContext()));
        TextView title = new TextView(getContext());
        title.setText(((TabResProvider) pager.getAdapter()).getTitleResId(position));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setGravity(Gravity.CENTER);
        tab.addView(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        return tab;
    }

    private void updateTabs() {
        TabResProvider provider = (TabResProvider) pager.getAdapter();
        int current = pager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            // E.g. with page 1 current, tab 1 gets its selected icon and every other tab its
            // normal icon.
            int iconRes = i == current ? provider.getSelectedIconResId(i) : provider.getIconResId(i);
            // An id of 0 sets the icon to GONE, so it takes no room and the title alone is
            // centred.
            icon.setVisibility(iconRes == 0 ? GONE : VISIBLE);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(i == current ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    /** The title view of the tab at a position. */
    protected TextView getTabTitle(int position) {
        // The position must be less than the number of tabs.
        return (TextView) ((LinearLayout) getChildAt(position)).getChildAt(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There are no tabs before setViewPager, or when the adapter has no pages.
        if (getChildCount() == 0) {
            return;
        }
        // The line is one tab wide and shifted by the scroll fraction; e.g. tabs 200 px wide,
        // position 1 and offset 0.25 give left 250 and right 450.
        View tab = getChildAt(scrollPosition);
        float left = tab.getLeft() + scrollOffset * tab.getWidth();
        canvas.drawRect(left, getHeight() - indicatorHeight, left + tab.getWidth(), getHeight(), indicatorPaint);
    }

    /** The icons and titles of the pages; the pager's adapter provides them. An icon of 0 is none. */
    public interface TabResProvider {
        int getTitleResId(int position);

        int getIconResId(int position);

        int getSelectedIconResId(int position);
    }
}
