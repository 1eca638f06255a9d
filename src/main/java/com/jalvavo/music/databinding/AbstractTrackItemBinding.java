/*
 * Abstract data-binding base for a track row that holds the title, subtitle, avatar and container
 * views. It also holds four binding variables: the song, the track list around it, a search view
 * model and a result handler. Subclasses set them through the four abstract setters and read them
 * when binding text and handling clicks.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.soundcloud.SoundCloudMusic;
import com.jalvavo.music.viewmodels.SearchResultHandler;
import com.jalvavo.music.viewmodels.SearchViewModel;
import com.jalvavo.music.views.SimpleImageView;

import java.util.List;

public abstract class AbstractTrackItemBinding extends ViewDataBinding {

    /**
     * Subclasses read these protected variables both in executeBindings and in click callbacks, so
     * they must stay set for as long as the row can be tapped.
     */
    protected SoundCloudMusic song;
    public final TextView titleView;
    public final SimpleImageView avatarView;
    public final TextView subtitleView;
    protected SearchViewModel detailModel;
    protected List<SoundCloudMusic> tracks;
    public final LinearLayout container;
    protected SearchResultHandler viewModel;
    protected AbstractTrackItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount , TextView TitleView, SimpleImageView AvatarView, TextView SubtitleView, LinearLayout Container) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = TitleView;
        this.avatarView = AvatarView;
        this.subtitleView = SubtitleView;
        this.container = Container;
    }
    public abstract void setSong(SoundCloudMusic Song);
    public abstract void setDetailModel(SearchViewModel DetailModel);
    public abstract void setViewModel(SearchResultHandler ViewModel);
    public abstract void setTracks(List<SoundCloudMusic> Tracks);
}
