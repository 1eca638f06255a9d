/*
 * Binds one media row. setMedia stores a CloudMedia and sets bit 0x1, and invalidateAll sets bit
 * 0x2. The next binding pass reads the media's title and thumbnail URL, writes the title text and
 * loads the thumbnail. No field of the media is observed, so later edits to the same object appear
 * only after setMedia or invalidateAll runs again.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvavo.music.utils.ImageLoadUtils;
import com.music.free.online.infinity.R;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.Thumbnails;

public class MediaItemBinding extends AbstractMediaItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The overflow image is found by id at slot 3; slots 1 and 2 come from binding tags on the
     * thumbnail and the title.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.more, 3);
    }
    private long dirtyFlags = -1L;

    public MediaItemBinding(DataBindingComponent bindingComponent, View root) {
         // Four slots: 0 root layout, 1 thumbnail, 2 title and 3 overflow image, matching the
         // casts in the private constructor.
         this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.jalvavo.music.views.SimpleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 47 is the variable id this binding answers to; any other id returns false, so the caller
        // knows the variable is not part of this layout.
        if (47 == variableId) {
            setMedia((CloudMedia) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedia(CloudMedia media) {
        this.media = media;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners on the binding itself that the media property changed, before the
        // refresh is scheduled.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CloudMedia media = this.media;
        java.lang.String mediaTitle = null;
        Thumbnails mediaThumbnails = null;
        java.lang.String mediaThumbnailsUrl = null;

        // 0x3 covers both the media setter and a full invalidation, and either one recomputes the
        // title and URL. Example: setMedia(null) sets 0x1, so both values stay null and the title
        // text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (media != null) {
                    // read media.Thumbnails
                    mediaThumbnails = media.Thumbnails;
                    // read media.Title
                    mediaTitle = media.Title;
                }


                if (mediaThumbnails != null) {
                    // read media.Thumbnails.getUrl()
                    mediaThumbnailsUrl = mediaThumbnails.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoadUtils.loadImageWithFallback(this.thumbnail, mediaThumbnailsUrl);
            TextViewBindingAdapter.setText(this.titleText, mediaTitle);
        }
    }
}
