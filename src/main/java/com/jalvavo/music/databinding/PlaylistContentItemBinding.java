/*
 * Binds one library playlist row. setBean stores a PlaylistItemBean, marks it dirty and asks for a
 * rebind. executeBindings later copies the playlist's name, song count and cover into the views
 * and hooks the row's click. Bits in mDirtyFlags decide what runs: 0x1 means a new bean, 0x2 means
 * full invalidation. The synchronized blocks keep a setter and a binding pass from losing each
 * other's bits. No observables are registered, so changes inside a bean appear only after setBean
 * or invalidateAll.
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

import com.jalvavo.music.viewmodels.library.libraryBean.PlaylistItemBean;
import com.music.free.online.infinity.R;

/** One playlist of the library (playlist_content_item): cover, name and song count; a tap opens it. */
public class PlaylistContentItemBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns. The constructor casts slots
     * 1 to 5 by these numbers, so a change here must be matched there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.count_text, 3);
        sViewsWithIds.put(R.id.more_layout, 4);
        sViewsWithIds.put(R.id.more_icon, 5);
    }

    private final ImageView coverImage;
    private final TextView titleText;
    private final TextView countText;
    public final RelativeLayout moreLayout;
    public final ImageView moreIcon;

    private PlaylistItemBean bean;
    /**
     * Reads bean at click time, so a later setBean redirects clicks without attaching a new
     * listener. Clicks made before any bean is set do nothing.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (bean != null) {
                bean.onItemClick(view);
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public PlaylistContentItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots let indices 1 to 5 fit; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PlaylistContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.coverImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.countText = (TextView) bindings[3];
        this.moreLayout = (RelativeLayout) bindings[4];
        this.moreIcon = (ImageView) bindings[5];
        root.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass attaches the click listener even if setBean is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (73 == variableId) {
            setBean((PlaylistItemBean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setBean(PlaylistItemBean bean) {
        this.bean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 runs after a new bean or an invalidation. Example: construction leaves 0x2,
        // setBean adds 0x1, and one pass sees 0x3, writes the name, count and cover, then attaches
        // the listener. If the bean or its playlist is null, no view is written.
        if ((dirtyFlags & 0x3L) != 0 && bean != null && bean.playlist != null) {
            TextViewBindingAdapter.setText(titleText, bean.playlist.name);
            PlaylistItemBean.setSongCountText(countText, bean.playlist);
            PlaylistItemBean.loadPlaylistCover(coverImage, bean.playlist);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only on invalidation, since the listener object never changes.
            getRoot().setOnClickListener(mClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no registered observables (field count 0), so no change is reported.
        return false;
    }
}
