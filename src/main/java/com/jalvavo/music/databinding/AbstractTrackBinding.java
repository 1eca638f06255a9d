/*
 * Abstract base for the SoundCloud playlist track row binding. It keeps the title, subtitle,
 * avatar and song-title views handed in by a subclass and declares setters for the row's six
 * layout variables. The protected fields below give a subclass a place to hold those variable
 * values.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.soundcloud.SoundCloudMusic;
import com.jalvavo.music.utils.ItemCallback;
import com.jalvavo.music.viewmodels.SearchResultHandler;
import com.jalvavo.music.viewmodels.SearchViewModel;
import com.jalvavo.music.views.SimpleImageView;

import java.util.List;

/** Views and variables of a SoundCloud playlist track row (item_soundcloud_playlist_list). */
public abstract class AbstractTrackBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor, so callers can keep these references for the
     * binding's whole life.
     */
    public final TextView titleView;
    public final TextView subtitleView;
    public final SimpleImageView avatarView;
    public final TextView songTitleView;

    /**
     * These start out null; they are protected so a subclass can keep the variable values in them.
     */
    protected List<SoundCloudMusic> tracks;
    protected String subtitle;
    protected SearchResultHandler viewModel;
    protected SearchViewModel detailModel;
    protected SoundCloudMusic song;
    protected ItemCallback songActions;

    protected AbstractTrackBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView titleView, TextView subtitleView, SimpleImageView avatarView, TextView songTitleView,
            LinearLayout container) {
        // localFieldCount is the number of observable slots the subclass watches; it is passed to
        // ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.songTitleView = songTitleView;
    }

    public abstract void setTracks(List<SoundCloudMusic> tracks);

    public abstract void setSubtitle(String subtitle);

    public abstract void setViewModel(SearchResultHandler viewModel);

    public abstract void setDetailModel(SearchViewModel detailModel);

    public abstract void setSong(SoundCloudMusic song);

    public abstract void setSongActions(ItemCallback songActions);
}
