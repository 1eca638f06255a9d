/*
 * Binds one song of a music playlist from a MusicListBean. setBean sets bit 0x1 and requests a
 * rebind. On bits 0x1 or 0x2, executeBindings writes title and artist and attaches the shared
 * click listener. Then, whenever a bean is present, it registers the bean's editMode and
 * isSelected observables in slots 0 and 1 and applies the edit-mode layout. A change to either
 * observable returns through onFieldChange as bit 0x4, which reruns only the edit-mode part.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.library.libraryBean.MusicListBean;
import com.music.free.online.infinity.R;

/**
 * One song of a music playlist (playlist_music_content_item): title, artist, playing mark; in edit mode the
 * selection box and drag handle. Clicks on the row and its more button go to the bean.
 */
public class PlaylistMusicContentItemBinding extends ViewDataBinding {
    /**
     * Seven slots plus an unused slot 0 give the 8 requested from mapBindings; the constructor
     * casts by these numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.playing_icon, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.subtitle_view, 3);
        sViewsWithIds.put(R.id.drag_handle, 4);
        sViewsWithIds.put(R.id.item_view, 5);
        sViewsWithIds.put(R.id.check_box, 6);
        sViewsWithIds.put(R.id.music_item_more_button, 7);
    }

    public final ImageView playingIcon;
    public final TextView titleView;
    private final TextView subtitleView;
    public final ImageView dragHandle;
    private final View itemView;
    private final View checkBox;
    private final View moreButton;

    private MusicListBean bean;
    /**
     * Reads bean at click time and passes the clicked view, the row or the more button, to
     * bean.onClick.
     */
    private final View.OnClickListener mClickListener = view -> {
        if (bean != null) {
            bean.onClick(view);
        }
    };
    private long mDirtyFlags = -1L;

    public PlaylistMusicContentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PlaylistMusicContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, for editMode and isSelected.
        super(bindingComponent, root, 2);
        this.playingIcon = (ImageView) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.subtitleView = (TextView) bindings[3];
        this.dragHandle = (ImageView) bindings[4];
        this.itemView = (View) bindings[5];
        this.checkBox = (View) bindings[6];
        this.moreButton = (View) bindings[7];
        root.setTag(null);
        setRootTag(root);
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
            setBean((MusicListBean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setBean(MusicListBean bean) {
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
        // Example: setBean(null) leaves 0x1, so both texts are set with null and the listeners are
        // still attached. They ignore clicks while bean is null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleView, bean != null && bean.getMusic() != null ? bean.getMusic().title : null);
            TextViewBindingAdapter.setText(subtitleView, bean != null && bean.getMusic() != null ? bean.getMusic().artist : null);
            itemView.setOnClickListener(mClickListener);
            moreButton.setOnClickListener(mClickListener);
        }
        // Runs on every pass, including those started by onFieldChange, but is skipped for a null
        // bean, so the previous visibility stays.
        if (bean != null) {
            updateRegistration(0, bean.editMode);
            updateRegistration(1, bean.isSelected);
            // editMode true shows the check box and drag handle and hides the more button; false
            // reverses all three.
            boolean edit = bean.editMode.get();
            checkBox.setVisibility(edit ? View.VISIBLE : View.GONE);
            checkBox.setSelected(bean.isSelected());
            dragHandle.setVisibility(edit ? View.VISIBLE : View.GONE);
            moreButton.setVisibility(edit ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0x4 lies outside the 0x3 mask, so the resulting pass leaves the texts alone and redoes
        // only the edit-mode block.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
}
