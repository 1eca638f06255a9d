package com.jalvavo.music.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs for the pages of a {@link ViewPager}, whose views and looks come from a
 * {@link TabAdapter}: a tap on a tab opens its page, and while the pager scrolls the adapter is told
 * how far the current tab is still shown and how far the next one already is.
 */
public class LibSlidingTabStrip extends LinearLayout {
    private TabAdapter tabAdapter;
    private ViewPager pager;

    public LibSlidingTabStrip(Context context) {
        this(context, null);
    }

    public LibSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabAdapter getTabAdapter() {
        return tabAdapter;
    }

    public void setTabAdapter(TabAdapter tabAdapter) {
        this.tabAdapter = tabAdapter;
        buildTabs();
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (tabAdapter == null || position >= getChildCount()) {
                return;
            }
            tabAdapter.onPageScrolled(getChildAt(position), 1 - offset, position);
            if (position + 1 < getChildCount()) {
                tabAdapter.onNextPageScrolled(getChildAt(position + 1), offset, position + 1);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (tabAdapter != null) {
                tabAdapter.selectTab(position, getChildCount());
            }
        }
    };

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        buildTabs();
    }

    private void buildTabs() {
        removeAllViews();
        if (tabAdapter == null || pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab = tabAdapter.getTabView(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(tabAdapter.getTabWidth(), LayoutParams.MATCH_PARENT));
        }
        tabAdapter.selectTab(pager.getCurrentItem(), count);
    }

    public interface TabAdapter {
        View getTabView(int position);

        int getTabWidth();

        /** The current tab is shown to the given degree, from 1 (fully) to 0. */
        void onPageScrolled(View currentView, float offset, int position);

        /** The next tab is shown to the given degree, from 0 to 1 (fully). */
        void onNextPageScrolled(View nextView, float offset, int position);

        void selectTab(int position, int childCount);
    }
}
