/*
 * Binds a song list screen with a title header to a SongListViewModel and a list of DbMusic items.
 * Two setters and one observable mark separate dirty bits: a titleField change sets 1, a new title
 * view model sets 2, new items set 4 and invalidateAll sets 8. executeBindings snapshots and
 * clears these bits. It then updates only the groups whose mask matches: the title text, the
 * play-type click handler, the recycler adapter, the shadow layout height and the cover image. One
 * TitleClickListener instance is reused across passes and forwards clicks to the current view
 * model.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvavo.music.views.LinearRecyclerView;
import com.jalvavo.music.views.SimpleImageView;
import com.music.free.online.infinity.R;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonui.view.BackView;

public class TitleBinding extends TitleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        // Indices 6 to 10 are found by view id; indices 0 to 5 are the other bound views, and only
        // those six have their tags cleared in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.back, 6);
        viewsWithIds.put(R.id.title_padding, 7);
        viewsWithIds.put(R.id.title_view, 8);
        viewsWithIds.put(R.id.listname_layout, 9);
        viewsWithIds.put(R.id.title_shadow, 10);
    }

    // Reused click listener, created on first bind
    private TitleBinding.TitleClickListener titleClickListener;

    private final CoordinatorLayout coordinatorRoot;

    /**
     * The initial -1 is replaced by 8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches the view model's titleField.
        super(bindingComponent, root, 1
                , (BackView) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.RelativeLayout) bindings[5]
                , (LinearRecyclerView) bindings[4]
                , (SimpleImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[8]);

        this.titleText.setTag(null);
        this.coordinatorRoot = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.playTypeLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.coverImage.setTag(null);
        this.shadowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in all three masks tested in executeBindings (11, 10 and 12), so one
            // invalidation refreshes every bound view.
            dirtyFlags = 8;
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
        switch (variableId) {
            case 60:
                setTitleViewModel((com.jalvavo.music.viewmodels.SongListViewModel) variable);
                return true;
            case 57:
                // The cast is unchecked: only the List type is checked here, not the element type.
                setItems((List<DbMusic>) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setTitleViewModel(com.jalvavo.music.viewmodels.SongListViewModel TitleViewModel) {
        this.titleViewModel = TitleViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setItems(List<DbMusic> Items) {
        this.items = Items;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleViewModelTitleField((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleViewModelTitleField(android.databinding.ObservableField<String> TitleViewModelTitleField, int fieldId) {
        // Only field id 0 sets bit 1; any other id leaves the flags unchanged and is reported as
        // unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int titleViewModelHeight = 0;
        List<DbMusic> items = this.items;
        java.lang.String titleViewModelTitleFieldGet = null;
        android.databinding.ObservableField<java.lang.String> titleViewModelTitleField = null;
        com.jalvavo.music.fragments.AlbumSongsAdapter titleViewModelAdapter = null;
        TitleBinding.TitleClickListener titleViewModelOnPlayTypeClickAndroidViewViewOnClickListener = null;
        com.jalvavo.music.viewmodels.SongListViewModel titleViewModel = this.titleViewModel;

        // Mask 11 (bits 1, 2 and 8) guards the title text; the inner mask 10 (bits 2 and 8) limits
        // the height, listener and adapter reads to a new view model or a full invalidation.
        if ((dirtyFlags & 11) != 0) {

            if ((dirtyFlags & 10) != 0) {

                if (titleViewModel != null) {
                    // read titleViewModel.height
                    titleViewModelHeight = titleViewModel.height;
                    if (titleClickListener == null) {
                        titleClickListener = new TitleBinding.TitleClickListener();
                    }
                    // setValue points the shared listener at this non-null view model and returns
                    // the same instance.
                    titleViewModelOnPlayTypeClickAndroidViewViewOnClickListener = titleClickListener.setValue(titleViewModel);
                    // read titleViewModel.adapter
                    titleViewModelAdapter = titleViewModel.adapter;
                }
            }

            if (titleViewModel != null) {
                // read titleViewModel.titleField
                titleViewModelTitleField = titleViewModel.titleField;
            }

            // Runs whenever mask 11 matches, so slot 0 follows the current titleField; after the
            // view model is replaced, the old field's changes no longer reach onFieldChange.
            updateRegistration(0, titleViewModelTitleField);


            if (titleViewModelTitleField != null) {
                // read titleViewModel.titleField.get()
                titleViewModelTitleFieldGet = titleViewModelTitleField.get();
            }
        }
        if ((dirtyFlags & 11) != 0) {
            // Example: a titleField change alone gives flags 1; 1 & 11 is 1, so the text is reset,
            // while 1 & 10 and 1 & 12 are 0, so the listener, adapter, height and cover are left
            // untouched.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleViewModelTitleFieldGet);
        }
        if ((dirtyFlags & 10) != 0) {
            // With a null view model the listener and adapter stay null and the height stays 0, so
            // clicks are cleared and bindHeight receives 0.
            this.playTypeLayout.setOnClickListener(titleViewModelOnPlayTypeClickAndroidViewViewOnClickListener);
            com.jalvavo.music.viewmodels.SongListViewModel.bindAdapter(this.recyclerView, titleViewModelAdapter);
            com.jalvavo.music.viewmodels.library.LibraryBindings.bindHeight(this.shadowLayout, titleViewModelHeight);
        }
        if ((dirtyFlags & 12) != 0) {
            // Example: setItems alone gives flags 4, and only 4 & 12 is nonzero, so just the cover
            // is reloaded; if items were never set, null is passed.
            com.jalvavo.music.utils.ImageLoadUtils.loadPlaylistCover(this.coverImage, items);
        }
    }

    /**
     * Keeps the view model as mutable state so one listener object serves every rebind; onClick
     * calls the stored model directly, and in this file the listener is installed only after
     * setValue received a non-null model.
     */
    public static class TitleClickListener implements android.view.View.OnClickListener {
        private com.jalvavo.music.viewmodels.SongListViewModel value;

        public TitleClickListener setValue(com.jalvavo.music.viewmodels.SongListViewModel value) {
            this.value = value;
            // Returning null for a null model lets a caller pass the result straight to
            // setOnClickListener to clear the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onPlayTypeClick(view);
        }
    }
}
