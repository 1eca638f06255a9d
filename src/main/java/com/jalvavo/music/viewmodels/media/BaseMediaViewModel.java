package com.jalvavo.music.viewmodels.media;

import android.content.Context;
import android.databinding.ObservableBoolean;

import com.jalvavo.music.databinding.LayoutVideoFullScreenBinding;
import com.jalvavo.music.module.video.FullscreenCallback;
import com.jalvavo.music.module.video.FullscreenController;
import com.jalvavo.music.module.video.PlaybackState;
import com.jalvavo.music.module.video.VideoPlayPresenter;
import com.jalvavo.music.viewmodels.base.BaseViewModel;

import music.commonlibrary.cloudDataSource.CloudMedia;

/**
 * The state of a video player screen: the current media, whether it is a favourite, whether it is
 * playing, and the presenter and full-screen layout that the player is driven through.
 */
public abstract class BaseMediaViewModel extends BaseViewModel {
    public final ObservableBoolean favorite = new ObservableBoolean(false);
    public final ObservableBoolean playing = new ObservableBoolean(false);
    private VideoPlayPresenter presenter;
    private FullScreenLayout fullScreenLayout;
    private FullscreenController fullScreenSwitcher;

    protected BaseMediaViewModel(Context context) {
        super(context);
    }

    public void setPresenter(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    public VideoPlayPresenter getPlayer() {
        return presenter;
    }

    public void setFullScreenBinding(LayoutVideoFullScreenBinding binding) {
        fullScreenLayout = new FullScreenLayout(binding);
    }

    /** Where the player goes in full screen; set by {@link #setFullScreenBinding}. */
    public FullscreenCallback getFullScreenLayout() {
        return fullScreenLayout;
    }

    public void setFullScreenSwitcher(FullscreenController switcher) {
        fullScreenSwitcher = switcher;
    }

    public void setMedia(CloudMedia media) {
        onMediaChanged(media);
    }

    public void onMediaChanged(CloudMedia media) {
        favorite.set(media.isFavor());
    }

    public void setPlaybackState(PlaybackState state) {
        playing.set(state.isPlayingOrBuffering());
    }

    /** Leaves full screen and lets go of the presenter. */
    public void release() {
        if (fullScreenSwitcher != null && fullScreenSwitcher.isFullscreen()) {
            fullScreenSwitcher.exitFullscreen();
        }
        presenter = null;
    }
}
