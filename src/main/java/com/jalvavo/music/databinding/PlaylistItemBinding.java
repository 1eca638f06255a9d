/*
 * Binds one song row. Four setters store the song, the whole list, a SongListViewModel and a
 * PlaybackTracker; each sets its own dirty bit (0x1, 0x2, 0x4, 0x8) and requests a rebind.
 * executeBindings writes only the title and artist and attaches one shared click listener. The
 * list, view model and tracker are read by that listener at click time, so setting them schedules
 * a pass that changes no view. A row tap asks the tracker to play the song within the list, and
 * the more icon asks it for the song's options.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.PlaybackTracker;
import com.jalvavo.music.viewmodels.SongListViewModel;
import com.music.free.online.infinity.R;
import music.commonlibrary.datasource.bean.DbMusic;

import java.util.List;

/**
 * One song row of an album, artist or genre list (item_album_songs): variable 15 is the song; a tap plays it
 * through the PlaybackTracker, the more button opens its options.
 */
public class PlaylistItemBinding extends ViewDataBinding {
    /**
     * Slot numbers used by the constructor casts; mapBindings is asked for five slots so index 4
     * fits.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.playing_icon, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.subtitle_view, 3);
        sViewsWithIds.put(R.id.more_view, 4);
    }

    public final ImageView playingIcon;
    public final TextView titleView;
    private final TextView subtitleView;
    private final ImageView moreView;

    private DbMusic song;
    private List<DbMusic> musicList;
    private SongListViewModel viewModel;
    private PlaybackTracker playbackTracker;
    /**
     * The root and moreView share this listener, which tells them apart by identity. Nothing
     * happens until both a tracker and a song are set. musicList and viewModel may still be null
     * and are passed on as they are.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (playbackTracker == null || song == null) {
                return;
            }
            if (view == moreView) {
                playbackTracker.showMusicOptions(view.getContext(), song, viewModel);
            } else {
                playbackTracker.playMusic(view.getContext(), musicList, song);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public PlaylistItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PlaylistItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.playingIcon = (ImageView) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.subtitleView = (TextView) bindings[3];
        this.moreView = (ImageView) bindings[4];
        root.setTag(null);
        setRootTag(root);
        // Sets bit 0x10 so the first pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidation uses its own bit, 0x10, above the four variable bits.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 15, 81, 18 and 80 select the four setters. Any other id returns false and
        // changes nothing.
        if (15 == variableId) {
            setSong((DbMusic) variable);
        } else if (81 == variableId) {
            setMusicList((List<DbMusic>) variable);
        } else if (18 == variableId) {
            setViewModel((SongListViewModel) variable);
        } else if (80 == variableId) {
            setPlaybackTracker((PlaybackTracker) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSong(DbMusic song) {
        this.song = song;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setMusicList(List<DbMusic> musicList) {
        this.musicList = musicList;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    public void setViewModel(SongListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setPlaybackTracker(PlaybackTracker playbackTracker) {
        this.playbackTracker = playbackTracker;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x11 covers a new song or an invalidation. Example: setSong on a bound row leaves
        // 0x1, so this block rewrites both texts while the listener block is skipped. With a null
        // song, both texts are set with null.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(titleView, song != null ? song.title : null);
            TextViewBindingAdapter.setText(subtitleView, song != null ? song.artist : null);
        }
        // Listeners are attached once. Later variable changes don't need this, because the
        // listener reads the fields itself.
        if ((dirtyFlags & 0x10L) != 0) {
            getRoot().setOnClickListener(mClickListener);
            moreView.setOnClickListener(mClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered (field count 0), so there are no field changes to handle.
        return false;
    }
}
