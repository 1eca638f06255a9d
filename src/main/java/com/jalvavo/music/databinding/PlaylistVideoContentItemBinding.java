package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.utils.ImageLoadUtils;
import com.jalvavo.music.viewmodels.library.libraryBean.VideoBean;
import com.jalvavo.music.views.SimpleImageView;
import com.music.free.online.infinity.R;

/** One video of a video playlist (playlist_video_content_item): thumbnail, title and drag handle. */
public class PlaylistVideoContentItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.thumbnail_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.drag_handle, 3);
    }

    private final SimpleImageView thumbnailImage;
    private final TextView titleText;
    public final ImageView dragHandle;

    private VideoBean bean;
    private long mDirtyFlags = -1L;

    public PlaylistVideoContentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PlaylistVideoContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.thumbnailImage = (SimpleImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.dragHandle = (ImageView) bindings[3];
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0 && bean != null && bean.getMedia() != null) {
            TextViewBindingAdapter.setText(titleText, bean.getMedia().Title);
            if (bean.getMedia().Thumbnails != null) {
                ImageLoadUtils.loadImage(thumbnailImage, bean.getMedia().Thumbnails.getUrl());
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
