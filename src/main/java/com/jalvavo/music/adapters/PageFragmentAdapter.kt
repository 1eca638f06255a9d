/*
 * Supplies a ViewPager's pages from a replaceable list of FragmentItem entries, each giving a
 * fragment and its tab title; setFragments swaps the whole list and notifies the pager, which then
 * rebuilds every page.
 */
package com.jalvavo.music.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter
import com.jalvavo.music.fragments.status.FragmentItem

class PageFragmentAdapter(private val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    private val fragments: ArrayList<FragmentItem>

    init {
        this.fragments = ArrayList<FragmentItem>()
    }

    fun setFragments(vararg fragments: FragmentItem) {
        this.fragments.clear()
        for (item in fragments) {
            this.fragments.add(item)
        }
        notifyDataSetChanged()
    }

    // Returns the fragment shown on the given page
    override fun getItem(position: Int): Fragment {
        return fragments[position].fragment as Fragment
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * The id follows the fragment object's identity, so a different fragment at an old position is
     * not mistaken for the one cached there.
     */
    override fun getItemId(position: Int): Long {
        return System.identityHashCode(fragments[position].fragment).toLong()
    }

    /**
     * Reporting every page as gone makes the pager re-request all pages after
     * notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragments[position].title
    }
}
