/*
 * Binds one artist row: the name, song count and cover come from the DbArtist, and a click on the
 * row goes to the item view model's onArtistClick. Each setter marks its own bit (artist 0x1, item
 * view model 0x2, listener 0x4), and invalidateAll marks 0x8. executeBindings refreshes the texts
 * and cover only on 0x1 or 0x8, and attaches the row click handler only on 0x8.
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

import com.jalvavo.music.fragments.ArtistListFragment;
import com.jalvavo.music.utils.ImageLoadUtils;
import com.jalvavo.music.viewmodels.ListItemViewModel;
import com.music.free.online.infinity.R;
import music.commonlibrary.datasource.bean.DbArtist;

/** One artist row (artist_list_item): cover, name and song count of the artist in variable 16. */
public class ArtistListItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cover_view, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.count_text, 3);
    }

    public final ImageView coverView;
    private final TextView nameText;
    private final TextView countText;

    private DbArtist artist;
    private ListItemViewModel itemViewModel;
    private ArtistListFragment listener;
    private long mDirtyFlags = -1L;

    public ArtistListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ArtistListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.coverView = (ImageView) bindings[1];
        this.nameText = (TextView) bindings[2];
        this.countText = (TextView) bindings[3];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Variable ids are 16 for the artist, 18 for the item view model and 69 for the listener;
        // any other id returns false.
        if (16 == variableId) {
            setArtist((DbArtist) variable);
        } else if (18 == variableId) {
            setItemViewModel((ListItemViewModel) variable);
        } else if (69 == variableId) {
            setListener((ArtistListFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setArtist(DbArtist artist) {
        this.artist = artist;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setItemViewModel(ListItemViewModel itemViewModel) {
        this.itemViewModel = itemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setListener(ArtistListFragment listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x9 is the artist bit plus the full-invalidate bit, so a pass caused only by
        // setting the item view model or the listener (0x2 or 0x4) changes no view.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(nameText, artist != null ? artist.name : null);
            // The count is shown as its decimal string, so a count of 12 becomes "12"; a null
            // artist passes null for both texts.
            TextViewBindingAdapter.setText(countText, artist != null ? String.valueOf(artist.getSongCount()) : null);
            // The cover is loaded only for a non-null artist, so clearing the artist leaves
            // whatever image the view already shows.
            if (artist != null) {
                ImageLoadUtils.loadArtistImage(coverView, artist);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The handler reads itemViewModel and artist when clicked, so attaching it once is
            // enough to see later setter calls; a click with no item view model does nothing.
            getRoot().setOnClickListener(v -> {
                if (itemViewModel != null) {
                    itemViewModel.onArtistClick(artist);
                }
            });
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
