/*
 * Supplies the six tabs of the library pager: playlists, songs, folders, albums, artists and
 * genres. Three parallel lists hold the title string, the normal icon and the selected icon for
 * each tab index, and the tab strip reads them through TabResProvider. createFragment maps the
 * same index to a fragment and caches it. The order of the lists, the switch cases and the count
 * of 6 in getCount must agree, because each is looked up by the same position.
 */
package com.jalvavo.music.viewmodels.library.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.jalvavo.music.fragments.AlbumListFragment;
import com.jalvavo.music.fragments.ArtistListFragment;
import com.jalvavo.music.fragments.GenreListFragment;
import com.jalvavo.music.fragments.lib.FolderFragment;
import com.jalvavo.music.fragments.lib.PlaylistFragment;
import com.jalvavo.music.fragments.lib.SongsFragment;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.views.PagerSlidingTabStrip;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

public class LibraryPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabResProvider{
    
    private Context context;


    // Pager 页面标题栏数据
    private List<Integer> titleIds = new ArrayList();

    /**
     * Icon shown when a tab is not selected, in the same index order as titleIds.
     */
    private List<Integer> iconIds = new ArrayList();

    /**
     * Icon shown for the selected tab, in the same index order as titleIds.
     */
    private List<Integer> selectedIconIds = new ArrayList();

    /**
     * Fragments already built, keyed by tab position, so repeated calls for a tab return the same
     * instance.
     */
    private SparseArray<BaseFragment> fragments;


    /**
     * Return the Fragment associated with a specified position.
     */
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    public LibraryPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        fragments = new SparseArray<>();

        titleIds.add(R.string.library_play_list);
        titleIds.add(R.string.library_play_songs);
        titleIds.add(R.string.folders);
        titleIds.add(R.string.library_play_albums);
        titleIds.add(R.string.library_play_artists);
        titleIds.add(R.string.library_play_genres);


        iconIds.add(R.drawable.icon_playlist_normal);
        iconIds.add(R.drawable.icon_songs_normal);
        iconIds.add(R.drawable.icon_folders_normal);
        iconIds.add(R.drawable.icon_alibums_normal);
        iconIds.add(R.drawable.icon_artists_normal);
        iconIds.add(R.drawable.icon_genres_normal);

        selectedIconIds.add(R.drawable.icon_playlist_select);
        selectedIconIds.add(R.drawable.icon_songs_select);
        selectedIconIds.add(R.drawable.icon_folders_select);
        selectedIconIds.add(R.drawable.icon_alibums_select);
        selectedIconIds.add(R.drawable.icon_artists_select);
        selectedIconIds.add(R.drawable.icon_genres_select);


        this.context = context;
    }


    /**
     * Returns the cached fragment of a tab, creating it on first use.
     */
    public BaseFragment createFragment(int position) {

        // Null on the first call for a tab. Also null for any position outside 0 to 5, which no
        // case matches, so the method then returns null.
        BaseFragment fragment  = fragments.get(position);

        switch (position) {
            case 0:
                if (fragment == null) {
                    fragment = PlaylistFragment.newInstance();
                }
                // Stores the fragment whether it is new or was found; a found one is rewritten
                // under the same key as the same instance.
                fragments.put(position,fragment);
                break;
            case 1:
                if (fragment == null) {
                    fragment = SongsFragment.newInstance(null);
                }
                fragments.put(position,fragment);
                break;
            case 2:
                if (fragment == null) {
                    fragment = FolderFragment.newInstance();
                }
                fragments.put(position,fragment);
                break;
            case 3:
                if (fragment == null) {
                    fragment = AlbumListFragment.newInstance();
                }
                fragments.put(position,fragment);
                break;
            case 4:
                if (fragment == null) {
                    fragment = ArtistListFragment.newInstance();
                }
                fragments.put(position,fragment);
                break;
            case 5:
                if (fragment == null) {
                    fragment = GenreListFragment.newInstance();
                }
                fragments.put(position,fragment);
                break;
        }
        return fragment;
    }


    @Override
    public int getTitleResId(int position) {
        // Example: position 2 gives R.string.folders, icon_folders_normal and icon_folders_select
        // from the three getters, and createFragment(2) gives a FolderFragment. A position of 6 or
        // more throws IndexOutOfBoundsException from the list.
        return titleIds.get(position);
    }

    @Override
    public int getIconResId(int postion) {
        return iconIds.get(postion);
    }

    @Override
    public int getSelectedIconResId(int position) {
        return selectedIconIds.get(position);
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {

        // Fixed count matching the six entries in each resource list and cases 0 to 5 of
        // createFragment.
        return 6;
    }

}
