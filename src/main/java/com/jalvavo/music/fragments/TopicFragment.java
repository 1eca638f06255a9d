/*
 * Shows one online video list. newInstance packs the title, list id, style, image and subtitle
 * into arguments under the IntentExtras keys. createView reads them back to build a
 * VideoListViewModel, which fills the bound layout and loads the cover picture into the title
 * image and its foreground. The toolbar's back arrow pops the page.
 */
package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.VideoListBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.viewmodels.VideoListViewModel;
import com.music.free.online.infinity.R;

/**
 * The videos of one online list (a topic, a banner or a liked list), with its picture, like and
 * play-all buttons.
 */
public class TopicFragment extends BaseFragment {

    public static TopicFragment newInstance(String title, String listId, int style, String image, String subtitle) {
        Bundle args = new Bundle();
        args.putString(IntentExtras.TITLE, title);
        // The list id goes under COVER, whose value is the list_id key, and createView reads it
        // back with the same constant.
        args.putString(IntentExtras.COVER, listId);
        args.putInt(IntentExtras.STYLE, style);
        args.putString(IntentExtras.THUMBNAIL, image);
        args.putString(IntentExtras.DESCRIPTION, subtitle);
        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_list, container, false);
        Bundle args = getArguments();
        VideoListViewModel viewModel = new VideoListViewModel(getActivity(), args.getString(IntentExtras.TITLE),
                args.getString(IntentExtras.COVER), args.getString(IntentExtras.DESCRIPTION), args.getInt(IntentExtras.STYLE));
        // The image string stored under THUMBNAIL is passed to setGenre, and the style is used
        // twice: once in the constructor and once in setIconForType.
        viewModel.setGenre(args.getString(IntentExtras.THUMBNAIL));
        viewModel.setIconForType(args.getInt(IntentExtras.STYLE));
        viewModel.bindLayout(binding);
        viewModel.loadCover(binding.titleImage, binding.titleForeground);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        return binding.getRoot();
    }
}
