/*
 * Binds a video list footer that holds a text and a footer image. The constructor maps the root by
 * its binding tag and the two children by id, then schedules one pass, which only clears the dirty
 * bits.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.music.free.online.infinity.R;

import music.commonlibrary.cloudDataSource.CloudMedia;

public class VideoListFootBinding extends AbstractVideoListFootBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The progress image (slot 1) and the footer text (slot 2) are found by id; slot 0 is the
     * tagged root, giving three slots in total.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_list_progress, 1);
        sViewsWithIds.put(R.id.video_list_foot_text, 2);
    }
    // views
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public VideoListFootBinding(DataBindingComponent bindingComponent, View root) {
         this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoListFootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.jalvavo.music.views.FootImageView) bindings[1]
        );
        // The base class has no root layout field, so the root is cast and kept here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class ever sets, and only here.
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
        // 42 is the id this layout accepts; other ids return false.
        if (42 == variableId) {
            setMedia((CloudMedia) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedia(CloudMedia media) {
        // Only stores the value. No bit is set and executeBindings() reads no field, so the views do not change.
        this.media = media;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings false once the first pass has run.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
