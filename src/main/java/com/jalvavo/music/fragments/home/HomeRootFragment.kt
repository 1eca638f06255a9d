/*
 * Builds the home screen in code, with no layout file: a TabLayout above a ViewPager. The pager's
 * PageFragmentAdapter holds four pages in order: online music, the local music library, the wallet
 * and the library tab. The pager takes all the height the tab strip leaves.
 */
package com.jalvavo.music.fragments.home

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.jalvavo.music.adapters.PageFragmentAdapter
import com.jalvavo.music.fragments.HomeFragment
import com.jalvavo.music.fragments.LibraryFragment
import com.jalvavo.music.fragments.lib.LibFragment
import com.jalvavo.music.fragments.status.FragmentItem
import com.jalvavo.music.fragments.toolbar.BaseFragment
import com.jalvavo.music.module.user.home.UserFragment
import com.music.free.online.infinity.R

/**
 * The home tabs: the online channels, the local library and the wallet, paged under a tab strip.
 */
class HomeRootFragment : BaseFragment() {

    /** The tabs' pager: its current item is the tab on screen (0 the online channels, 2 the wallet). */
    lateinit var pager: ViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val tabs = TabLayout(context)
        // The pager needs an id because pages managed by a FragmentManager are attached to their
        // container by its id; a generated id cannot clash with other views.
        pager = ViewPager(context).apply { id = View.generateViewId() }
        // childFragmentManager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        val adapter = PageFragmentAdapter(childFragmentManager)
        pager.adapter = adapter
        adapter.setFragments(
                FragmentItem(HomeFragment.newInstance(), getString(R.string.search_online_music_title)),
                FragmentItem(LibFragment.newInstance(), getString(R.string.library_music)),
                FragmentItem(UserFragment(), getString(R.string.tab_wallet)),
                FragmentItem(LibraryFragment(), getString(R.string.tab_library)))
        // Linked after the adapter has its pages, so the tab strip is built from all four.
        tabs.setupWithViewPager(pager)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 lets the pager fill the space below the tab strip.
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write HomeRootFragment.create().
         */
        @JvmStatic
        fun create(): HomeRootFragment = HomeRootFragment()
    }
}
