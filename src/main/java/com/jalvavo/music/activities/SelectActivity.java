/*
 * Shows songs to choose for a playlist. The playlist id and the already-selected song ids arrive
 * as intent extras and are passed to SongSelectViewModel, which loads the songs into the binding.
 */
package com.jalvavo.music.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.databinding.RecyclerSidebarBinding;
import com.jalvavo.music.viewmodels.SongSelectViewModel;
import com.music.free.online.infinity.R;

import java.util.ArrayList;

public class SelectActivity extends BaseActivity {
    private SongSelectViewModel viewModel;
    private RecyclerSidebarBinding binding;

    /**
     * The keys play_list_id and music_list_id must stay in step with the keys read in initViews.
     */
    public static Bundle buildArguments(int playListID, ArrayList<Integer> seletedSongsID) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("play_list_id", playListID);
        mBundle.putIntegerArrayList("music_list_id", seletedSongsID);

        return mBundle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
    @Override
    protected void initViews() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_select);
        viewModel = new SongSelectViewModel(this, this);
        // getExtras returns null when the intent carries no extras, so this activity relies on
        // being started with the bundle from buildArguments.
        int playListID = getIntent().getExtras().getInt("play_list_id");
        ArrayList<Integer> seletedSongsID = getIntent().getExtras().getIntegerArrayList("music_list_id");
        viewModel.setPlaylistInfo(playListID,seletedSongsID);
        viewModel.loadSongs(binding);

    }

    @Override
    protected void initData() {

    }
}
