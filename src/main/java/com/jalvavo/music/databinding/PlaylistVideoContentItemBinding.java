/*
 * Binds one playlist video row to a VideoBean. A new bean sets bit 0x1 and invalidateAll sets 0x2,
 * and only then does executeBindings rewrite the title, thumbnail and click listeners. A change in
 * the bean's editMode or isSelected observables sets 0x4 and redraws only the edit-mode part: the
 * box, the selection, the drag handle and the more button. A null bean skips the whole pass.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.utils.ImageLoadUtils;
import com.jalvavo.music.viewmodels.library.libraryBean.VideoBean;
import com.jalvavo.music.views.SimpleImageView;
import com.music.free.online.infinity.R;

/**
 * One video of a video playlist (playlist_video_content_item): thumbnail and title; in edit mode the selection box and drag handle. Clicks on
 * the row and its more button go to the bean.
 */
public class PlaylistVideoContentItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.thumbnail_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.drag_handle, 3);
        sViewsWithIds.put(R.id.item_view, 4);
        sViewsWithIds.put(R.id.check_box, 5);
        sViewsWithIds.put(R.id.music_item_more_button, 6);
    }

    private final SimpleImageView thumbnailImage;
    private final TextView titleText;
    /**
     * Public, unlike the other views, so code outside the binding can reach the handle.
     */
    public final ImageView dragHandle;
    private final View itemView;
    private final View checkBox;
    private final View moreButton;

    private VideoBean bean;
    /**
     * Shared by the row and its more button; the bean receives the clicked view to tell them
     * apart. Nothing happens while no bean is set.
     */
    private final View.OnClickListener mClickListener = view -> {
        if (bean != null) {
            bean.onClick(view);
        }
    };
    private long mDirtyFlags = -1L;

    public PlaylistVideoContentItemBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots cover the ids at indexes 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PlaylistVideoContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: editMode at id 0 and isSelected at id 1.
        super(bindingComponent, root, 2);
        this.thumbnailImage = (SimpleImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.dragHandle = (ImageView) bindings[3];
        this.itemView = (View) bindings[4];
        this.checkBox = (View) bindings[5];
        this.moreButton = (View) bindings[6];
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
            setBean((VideoBean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setBean(VideoBean bean) {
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
            // The flags are copied and cleared under the lock, so a change arriving during the
            // pass sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (bean == null) {
            return;
        }
        // 0x3 means setBean (0x1) or invalidateAll (0x2) ran, so a pass caused only by an
        // observable (0x4) skips the text and image work. A bean without media skips it as well,
        // leaving whatever the views last showed.
        if ((dirtyFlags & 0x3L) != 0 && bean.getMedia() != null) {
            TextViewBindingAdapter.setText(titleText, bean.getMedia().Title);
            if (bean.getMedia().Thumbnails != null) {
                // When Thumbnails is missing, the loader is still called, with null as the URL,
                // rather than skipped.
                ImageLoadUtils.loadImage(thumbnailImage, bean.getMedia().Thumbnails.getUrl());
            } else {
                ImageLoadUtils.loadImage(thumbnailImage, null);
            }
            itemView.setOnClickListener(mClickListener);
            moreButton.setOnClickListener(mClickListener);
        }
        // Registered on each pass, so after a bean swap the listeners follow the new bean's
        // observables.
        updateRegistration(0, bean.editMode);
        updateRegistration(1, bean.isSelected);
        boolean edit = bean.editMode.get();
        checkBox.setVisibility(edit ? View.VISIBLE : View.GONE);
        // The box state is read through isSelected(), while the isSelected field is the registered
        // observable.
        checkBox.setSelected(bean.isSelected());
        // Edit mode shows the box and the drag handle and hides the more button; outside edit mode
        // it is the reverse.
        dragHandle.setVisibility(edit ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(edit ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observable change sets 0x4, which fails the 0x3 test, so only the edit-mode lines
        // are redone.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
}
