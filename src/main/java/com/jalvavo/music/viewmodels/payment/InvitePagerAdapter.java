/*
 * Supplies the three pages and tab titles of the invite screen's tabbed pager: rules, friends list
 * and wake-up. Each page's fragment is built on first request and cached by position, so later
 * lookups, including refreshRulesTab, reach the same instance. The tab listener reaches only the
 * rules fragment, and only when that fragment is created, so setTabListener must run before
 * position 0 is first requested.
 */
package com.jalvavo.music.viewmodels.payment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.jalvavo.music.fragments.InviteFriendsFragment;
import com.jalvavo.music.fragments.InviteTabFragment;
import com.jalvavo.music.fragments.FriendsListFragment;
import com.jalvavo.music.fragments.WakeupFragment;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.views.PagerSlidingTabStrip;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

public class InvitePagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabResProvider {
    /**
     * The pager requests pages through this method, so it shares the cache with refreshRulesTab
     * instead of building a second instance.
     */
    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    private List<Integer> tabTitles = new ArrayList<>();
    /**
     * Holds each page fragment by position (0 to 2) once it has been created, so a page is built
     * at most once per adapter.
     */
    private SparseArray<BaseFragment> cachedFragments = new SparseArray<>();
    /**
     * Handed to the rules fragment only when that fragment is created; a listener set later does
     * not reach an already cached rules page.
     */
    private InviteTabFragment.InviteFriendsListener tabListener;

    public InvitePagerAdapter(Context context, FragmentManager fm, int mode) {
        super(fm);
        tabTitles.add(R.string.invite_tab_rules);
        tabTitles.add(R.string.invite_tab_friends);
        tabTitles.add(R.string.invite_tab_wakeup);
        this.context = context;
        this.mode = mode;
    }

    private Context context;
    private int mode;

    /**
     * Returns the cached fragment, or creates and caches it on the first call; any position
     * outside 0 to 2 finds nothing in the cache and falls to the default branch, so it returns
     * null.
     */
    public BaseFragment getFragment(int position) {
        BaseFragment frag = cachedFragments.get(position);
        switch (position) {
            case 0:
                if (frag == null) {
                    frag = InviteFriendsFragment.newInstance(mode);
                    ((InviteFriendsFragment) frag).setListener(tabListener);
                }
                cachedFragments.put(0, frag);
                break;
            case 1:
                if (frag == null) {
                    frag = FriendsListFragment.newInstance();
                }
                cachedFragments.put(1, frag);
                break;
            case 2:
                if (frag == null) {
                    frag = WakeupFragment.newInstance();
                }
                cachedFragments.put(2, frag);
                break;
            default:
                break;
        }
        return frag;
    }

    @Override
    public int getCount() {
        // Fixed at three pages, matching the three switch branches and the three title entries.
        return 3;
    }

    @Override
    public int getTitleResId(int position) {
        // Indexes the titles added in the constructor in page order, so position 1 gives the
        // friends tab title.
        return tabTitles.get(position);
    }

    @Override
    public int getIconResId(int position) {
        return 0;
    }

    @Override
    public int getSelectedIconResId(int position) {
        return 0;
    }

    public void setTabListener(InviteTabFragment.InviteFriendsListener listener) {
        this.tabListener = listener;
    }

    public void refreshRulesTab() {
        // Does nothing until the rules page has been created through getFragment.
        InviteFriendsFragment frag = (InviteFriendsFragment) cachedFragments.get(0);
        if (frag != null) {
            frag.adjustScrollPosition();
        }
    }
}
