/*
 * Binds one search result row: it loads the item's image and sends clicks on the row or its video
 * icon to a SearchResultHandler. The five setters each store a value, set a dirty bit and request
 * a rebind. Only the song and a full invalidation change what is shown: the image reloads when the
 * song changes, and both click listeners are attached once by the invalidation that runs in the
 * constructor. The list, handler, search view model and fragment are not shown in any view;
 * onClick reads them when a click happens, so the values in place at that moment are the ones
 * used.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.generated.callback.ClickListener;
import com.jalvavo.music.fragments.SearchFragment;
import com.jalvavo.music.models.beans.LibraryItem;
import com.jalvavo.music.utils.ImageLoadUtils;
import com.jalvavo.music.viewmodels.SearchResultHandler;
import com.jalvavo.music.viewmodels.SearchViewModel;
import com.jalvavo.music.views.SimpleImageView;
import com.music.free.online.infinity.R;

import java.util.List;

public class SearchSongsBindingImpl extends SearchSongsBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the title layout, title, video logo and description at slots 3 to 6; slots 0 to 2 hold
     * the views the constructor takes directly.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.song_title_layout, 3);
        sViewsWithIds.put(R.id.song_title, 4);
        sViewsWithIds.put(R.id.video_logo, 5);
        sViewsWithIds.put(R.id.song_des, 6);
    }

    private final RelativeLayout mSongItemLayout;
    private final ImageView mVideoLogoView;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 songs, 0x2 handler, 0x4 search view model, 0x8 fragment, 0x10 song, 0x20 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public SearchSongsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, covering indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchSongsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (SimpleImageView) bindings[1]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[5]);
        this.mSongItemLayout = (RelativeLayout) bindings[0];
        this.mSongItemLayout.setTag(null);
        this.mVideoLogoView = (ImageView) bindings[2];
        this.mVideoLogoView.setTag(null);
        this.songImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // Each ClickListener is built with this object as handler and an id, and the onClick below
        // switches on that id: 1 for the row and 2 for the video icon.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the only bit that attaches the click listeners, so the constructor's call to
            // this method is what wires them up.
            mDirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids: 31 songs, 3 handler, 18 search view model, 69 fragment, 41 song; any other
        // id returns false.
        if (31 == variableId) {
            setSongs((List<LibraryItem>) variable);
        } else if (3 == variableId) {
            setViewModel((SearchResultHandler) variable);
        } else if (18 == variableId) {
            setItemViewModel((SearchViewModel) variable);
        } else if (69 == variableId) {
            setFragment((SearchFragment) variable);
        } else if (41 == variableId) {
            setSong((LibraryItem) variable);
        } else { return false; }
        return true;
    }

    @Override public void setSongs(List<LibraryItem> songs) {
        this.songs = songs;
        // Only bit 0x1 is set, and executeBindings tests no mask that includes it, so the new list
        // is not applied to any view but is read on the next row click.
        synchronized (this) { mDirtyFlags |= 0x1; }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SearchResultHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) { mDirtyFlags |= 0x2; }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override public void setItemViewModel(SearchViewModel item) {
        this.itemViewModel = item;
        synchronized (this) { mDirtyFlags |= 0x4; }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setFragment(SearchFragment fragment) {
        this.fragment = fragment;
        synchronized (this) { mDirtyFlags |= 0x8; }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override public void setSong(LibraryItem song) {
        this.song = song;
        // Bit 0x10 is in the 0x30 mask, so a new song reloads the row image.
        synchronized (this) { mDirtyFlags |= 0x10; }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LibraryItem song = this.song;

        // Listeners are attached only on full invalidation. Because they read the current fields
        // at click time, they never need to be attached again when a variable changes.
        if ((dirtyFlags & 0x20L) != 0) {
            mSongItemLayout.setOnClickListener(mCallback1);
            mVideoLogoView.setOnClickListener(mCallback2);
        }

        if ((dirtyFlags & 0x30L) != 0) {
            // Runs for a song change or a full invalidation, for example when the row is given a
            // different item.
            ImageLoadUtils.loadByItemType(songImage, song);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int _internalCallbackId, android.view.View arg0) {
        switch (_internalCallbackId) {
            case 1: {
                List<LibraryItem> songs = this.songs;
                SearchResultHandler viewModel = this.viewModel;
                SearchViewModel item = this.itemViewModel;
                SearchFragment fragment = this.fragment;
                LibraryItem song = this.song;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Passes the search view model, clicked view, fragment, item and whole list as
                    // they are at click time; with no handler the click is ignored.
                    viewModel.onResultClick(item, arg0, fragment, song, songs);
                }
                break;
            }
            case 2: {
                SearchResultHandler viewModel = this.viewModel;
                SearchViewModel item = this.itemViewModel;
                LibraryItem song = this.song;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    // Starts playback through the handler using the root view's context together
                    // with the current item and search view model.
                    viewModel.playResult(getRoot().getContext(), song, item);
                }
                break;
            }
        }
    }
}
