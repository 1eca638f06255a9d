/*
 * Shows the songs of one folder under a toolbar. newInstance stores the list in the arguments, and
 * the content view sets the toolbar title and back navigation. Once the activity exists, a
 * SongsFragment built from that list is added into the content container.
 */
package com.jalvavo.music.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.fragments.lib.SongsFragment;
import com.jalvavo.music.fragments.toolbar.ToolbarFragment;
import com.music.free.online.infinity.R;

import java.util.ArrayList;

import music.commonlibrary.datasource.bean.DbMusic;

public class FolderSongsFragment extends ToolbarFragment {


    public static FolderSongsFragment newInstance(ArrayList<DbMusic> musicList) {
        Bundle args = new Bundle();

        FolderSongsFragment fragment = new FolderSongsFragment();
        // The list travels as a Parcelable array list, so it is still available when the fragment
        // is rebuilt from its arguments.
        args.putParcelableArrayList("music_list", musicList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_folder_songs, container, false);

        updateGoldTimerState();

        return view;
    }

    /**
     * Configures only the toolbar: the folders title, a navigation click that pops, and the back
     * button.
     */
    private void updateGoldTimerState() {
        getToolbar().setTitle(R.string.folders);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        showBackButton();
    }

    @Override
    public boolean onBackPressed() {

        pop();
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // SongsFragment is added only on first creation and when findFragment finds no SearchFragment.
        if (savedInstanceState == null && findFragment(SearchFragment.class) == null) {
            // Relies on music_list being in the arguments, as newInstance puts it there.
            addFragment(R.id.content, SongsFragment.newInstance(getArguments()
                    .getParcelableArrayList("music_list")));
        }
    }
}
