/*
 * Binds the city and phone-code screen. The constructor maps the root and three views found by id
 * into a four-slot array and hands them to the sidebar list base. The only layout variable, id 18,
 * is a SongsSidebarViewModel. Dirty flags track pending work, but executeBindings only clears
 * them, so no view is set from the model here.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvavo.music.viewmodels.SongsSidebarViewModel;
import com.jalvavo.music.views.LinearRecyclerView;
import com.jalvavo.music.views.Sidebar;
import com.music.free.online.infinity.R;

/** The city and phone-code list (activity_city_phone) over a SongsSidebarViewModel. */
public class ActivityCityPhoneBinding extends AbstractSidebarListBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, which
     * has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.sidebar, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivityCityPhoneBinding(DataBindingComponent bindingComponent, View root) {
        // An array size of 4 covers the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityCityPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets the recycler (slot 2), the root (slot 0), the sidebar (slot 3) and the
        // content layout (slot 1), in the order of its parameters.
        super(bindingComponent, root, 0
                , (LinearRecyclerView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (Sidebar) bindings[3]
                , (RelativeLayout) bindings[1]
                );
        // The root's plain tag is cleared, and setRootTag then stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind; 0x1 is the view-model bit that setViewModel sets.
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
        // Any other id returns false, so the caller knows this binding has no such variable; a
        // value of the wrong type throws ClassCastException.
        if (18 == variableId) {
            setViewModel((SongsSidebarViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(SongsSidebarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
