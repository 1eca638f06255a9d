/*
 * Connects a LibraryPlaylistViewModel2 to the playlist page. The model's adapter goes to the
 * recycler view, its observable title to the name text, and taps on the name area and the
 * play-type area go to onViewClicked. setViewModel marks bit 0x1 and invalidateAll bit 0x2; the
 * adapter is rebound on either bit, the click listeners only on 0x2. The title is registered as
 * local field 0 on every pass. A change to it sets 0x4 through onFieldChange, which reruns the
 * pass and updates only the text.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.library.LibraryPlaylistViewModel2;
import com.jalvavo.music.views.LinearRecyclerView;
import com.music.free.online.infinity.R;
import music.commonui.view.BackView;

/**
 * A music playlist page (fragment_library_playlist_musicl) over a LibraryPlaylistViewModel2: toolbar, header
 * with the renamable name and play type, and the song list.
 */
public class FragmentMusicListBinding extends ViewDataBinding {
    /**
     * The ids take slots 1 to 6, so mapBindings is asked for 7 entries. headerLayout and toolbar
     * get no binding work here and are public for other code.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.listname_layout, 2);
        sViewsWithIds.put(R.id.listname_tv, 3);
        sViewsWithIds.put(R.id.play_type_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    public final RelativeLayout headerLayout;
    private final LinearLayout listnameLayout;
    private final TextView listnameText;
    public final RelativeLayout playTypeLayout;
    public final LinearRecyclerView recyclerView;
    public final BackView toolbar;

    private LibraryPlaylistViewModel2 viewModel;
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The view model is read at click time, so a listener attached before setViewModel
            // starts working once a model is set.
            if (FragmentMusicListBinding.this.viewModel != null) {
                FragmentMusicListBinding.this.viewModel.onViewClicked(view);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public FragmentMusicListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentMusicListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single title registration.
        super(bindingComponent, root, 1);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.listnameLayout = (LinearLayout) bindings[2];
        this.listnameText = (TextView) bindings[3];
        this.playTypeLayout = (RelativeLayout) bindings[4];
        this.recyclerView = (LinearRecyclerView) bindings[5];
        this.toolbar = (BackView) bindings[6];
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
            setViewModel((LibraryPlaylistViewModel2) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(LibraryPlaylistViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: a title change alone gives flags 0x4, and 0x4 & 0x3 is 0, so the adapter is not
        // handed to the recycler view again.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model passes a null adapter to bindAdapter.
            LibraryPlaylistViewModel2.bindAdapter(recyclerView, viewModel != null ? viewModel.adapter : null);
        }
        ObservableField<String> title = viewModel != null ? viewModel.title : null;
        updateRegistration(0, title);
        TextViewBindingAdapter.setText(listnameText, title != null ? title.get() : null);
        // The name text has its own listener inside the name layout. A tap on the text reaches
        // onViewClicked with the text view, and a tap elsewhere in the layout arrives with the
        // layout, so either view can stand for the name.
        if ((dirtyFlags & 0x2L) != 0) {
            listnameLayout.setOnClickListener(mClickListener);
            listnameText.setOnClickListener(mClickListener);
            playTypeLayout.setOnClickListener(mClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is a change of the title's own value, and returning true makes the base class
        // schedule the pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
