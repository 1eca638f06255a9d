/*
 * Keeps the title of the favourites page in step with the view model's title field; the views and
 * the viewModel field belong to LibraryBaseBinding. setViewModel stores the model and marks bit
 * 0x1, invalidateAll marks 0x2, and any change to the registered title marks 0x4. executeBindings
 * ignores which bit is set. On each pass it registers the title as local field 0 and copies its
 * value into titleText.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.library.LibraryDetailViewModel;
import com.jalvavo.music.views.LinearRecyclerView;
import com.jalvavo.music.views.RoundImageView;
import com.music.free.online.infinity.R;
import music.commonui.view.BackView;

/** The favourite videos page (fragment_library_playlist_favorite) over a LibraryDetailViewModel. */
public class FragmentLibraryPlaylistFavoriteBinding extends LibraryBaseBinding {
    /**
     * The ids take slots 1 to 10 and slot 0 is passed last to the superclass as a RelativeLayout,
     * so mapBindings is asked for 11 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container_layout, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.avatar_image, 3);
        sViewsWithIds.put(R.id.first_image, 4);
        sViewsWithIds.put(R.id.second_image, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.action_layout, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.back_view, 10);
    }

    private long mDirtyFlags = -1L;

    public FragmentLibraryPlaylistFavoriteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentLibraryPlaylistFavoriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is for the title observable. The views are passed in the
        // order LibraryBaseBinding takes them, which is not slot order.
        super(bindingComponent, root, 1
                , (BackView) bindings[10]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[2]
                , (LinearRecyclerView) bindings[8]
                , (LinearLayout) bindings[9]
                , (RoundImageView) bindings[3]
                , (RelativeLayout) bindings[7]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[0]
                );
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
        if (18 == variableId) {
            setViewModel((LibraryDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Overrides the superclass setter, so code holding a LibraryBaseBinding reaches this one.
     */
    @Override
    public void setViewModel(LibraryDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because every pass does the same work.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Example: a new view model whose title holds "A" moves the registration to that field and
        // shows "A". A null view model or title removes the registration and clears the text.
        ObservableField<String> title = viewModel != null ? viewModel.title : null;
        updateRegistration(0, title);
        TextViewBindingAdapter.setText(titleText, title != null ? title.get() : null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true for field id 0, a change of the title's own value, makes the base class
        // schedule another pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
