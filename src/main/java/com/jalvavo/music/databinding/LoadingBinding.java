/*
 * Binds a friends list layout whose fourteen child views are all found by view id, with a
 * ConstraintLayout root at index 0 and the rest at indices 1 to 14. The binding holds a
 * FriendsViewModel reference but binds no expressions. setViewModel only stores the model, and
 * executeBindings only clears the dirty flags without touching any view. invalidateAll sets bit 2,
 * so hasPendingBindings reports true until the next pass runs.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.music.free.online.infinity.R;

public class LoadingBinding extends LoadingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        // Each id maps to the binding index that the constructor later casts and passes to the
        // base; for example, group_error_layout goes to index 1, which becomes groupErrorLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.group_error_layout, 1);
        viewsWithIds.put(R.id.error_image, 2);
        viewsWithIds.put(R.id.error_summary, 3);
        viewsWithIds.put(R.id.view_retry, 4);
        viewsWithIds.put(R.id.vp_tv_ad_name, 5);
        viewsWithIds.put(R.id.layout_swipe_refresh, 6);
        viewsWithIds.put(R.id.recyclerView, 7);
        viewsWithIds.put(R.id.id_group_friends_list, 8);
        viewsWithIds.put(R.id.iv_friends_icon, 9);
        viewsWithIds.put(R.id.tv_invite_desc, 10);
        viewsWithIds.put(R.id.tv_invite, 11);
        viewsWithIds.put(R.id.id_group_invite_info, 12);
        viewsWithIds.put(R.id.group_loading_layout, 13);
        viewsWithIds.put(R.id.video_list_loading, 14);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not index order: errorImage takes
        // index 2, groupLoadingLayout takes index 13 and videoListLoading takes index 14.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[1], (android.widget.RelativeLayout) bindings[13]
        , (Group) bindings[8], (Group) bindings[12], (android.widget.ImageView) bindings[9]
        , (SwipeRefreshLayout) bindings[6], (RecyclerView) bindings[7], (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10], (com.jalvavo.music.views.loadingview.AVLoadingIndicatorView) bindings[14]
        , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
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
            case 18:
                setViewModel((com.jalvavo.music.viewmodels.friends.FriendsViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.jalvavo.music.viewmodels.friends.FriendsViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, so the views are unaffected; getViewModel
        // returns this value.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags to 0; with nothing bound, no view is updated.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
