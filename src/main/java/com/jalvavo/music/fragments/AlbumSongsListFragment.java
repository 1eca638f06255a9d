/*
 * Shows the songs of one album, artist, genre or playlist, chosen from the arguments. The bundle's
 * type string picks which SongListViewModel load method fills the binding, using the id stored
 * under album_id. The toolbar gets a back icon, a transparent title, and a more button that opens
 * a dialog built from the view model's current source music, title and subtitle. Both back presses
 * and the back icon pop this fragment, and the view model's player listener is removed when the
 * view is destroyed.
 */
package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.ImageView;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.databinding.TitleBaseBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.ViewUtils;
import com.jalvavo.music.viewmodels.SongListViewModel;
import com.music.free.online.infinity.R;

public class AlbumSongsListFragment extends BaseFragment {
    private TitleBaseBinding binding;

    private SongListViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (TitleBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_album_songs_list, container, false);

        // The view model must exist before setupToolbar binds it to the title and before
        // loadAlbumData configures it.
        viewModel = new SongListViewModel(getContext(), this);

        setupToolbar();
        loadAlbumData();

        return binding.getRoot();
    }

    private void setupToolbar() {

        binding.backView.setBackIconVisible(View.VISIBLE);
        // With alpha 0 the title text is invisible but still takes its place in the bar.
        binding.backView.getTitleTextView().setAlpha(0f);
        binding.backView.getTitleTextView().setTextColor(AppHelperKt.getResources2().getColor(R.color.cr_H1));

        binding.recyclerView.setNestedScrollingEnabled(true);

        binding.backView.getTitleRightWrapper().addView(createMoreButton());
        binding.backView.getBackIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        AppHelperKt.getVisibleRect(binding.playTypeLayout);


        binding.setTitleViewModel(viewModel);
    }

    public View createMoreButton() {
        ImageView imageView = new ImageView(getContext());
        int width;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
        width = -2;
        ViewGroup.MarginLayoutParams lp = new ActionMenuView.LayoutParams(
                width,
                -2);
        lp.setMargins(
                0,
                0,
                getResources().getDimensionPixelOffset(R.dimen.play_list_music_edit_margin_right),
                0);

        imageView.setLayoutParams(lp);

        imageView.setImageResource(R.drawable.icon_music_more);
        imageView.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // These values are read when the button is clicked, not when it is built,
                        // so the dialog shows whatever the load has filled in by then.
                        DialogManager.getInstance().showMoreDialog(
                                getContext(),
                                viewModel.sourceMusic,
                                viewModel.title,
                                viewModel.subtitle,
                                viewModel);
                    }
                });

        return imageView;
    }

    private void loadAlbumData() {
        Bundle bundle = getArguments();
        // The fragment needs arguments set before it is shown. A missing or unrecognised type
        // matches none of the branches below, so nothing is loaded, although type, auto-play and
        // position are still set.
        String type = bundle.getString("type");
        // A missing album_id defaults to 0 and a missing play_type to false, so auto-play is off
        // unless the caller asks for it.
        int albumId = bundle.getInt("album_id", 0);
        boolean autoPlay = bundle.getBoolean("play_type", false);

        viewModel.setType(type);
        viewModel.setAutoPlay(autoPlay);
        viewModel.setPosition(R.drawable.icon_play_list_default);

        if ("type_album".equals(type)) {
            viewModel.loadAlbum(getContext(), albumId, binding);
        } else if ("type_artist".equals(type)) {
            viewModel.loadArtist(getContext(), albumId, binding);
        } else if ("type_genre".equals(type)) {
            viewModel.loadGenre(getContext(), albumId, binding);
        } else if ("type_playlist".equals(type)) {
            viewModel.loadPlaylist(getContext(), albumId, binding);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.unregisterPlayerListener();
    }

    @Override
    public boolean onBackPressed() {

        pop();

        return true;
    }
}
