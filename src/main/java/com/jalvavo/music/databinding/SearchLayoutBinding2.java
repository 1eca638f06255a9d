/*
 * Binds one thing from a SearchViewModel: the visibility of the view at index 6, which follows the
 * noResults flag. setViewModel or invalidateAll requests a rebind, and executeBindings registers
 * noResults and sets the visibility. A set on noResults calls onFieldChange, which marks the
 * binding dirty so the base class rebinds. The lists and suggestion title are only handed to
 * SearchBinding and are not bound here.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.SearchViewModel;
import com.jalvavo.music.views.loadingview.AVLoadingIndicatorView;
import com.music.free.online.infinity.R;

/** The search page (search_layout) over a SearchViewModel. */
public class SearchLayoutBinding2 extends SearchBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading_view, 1);
        sViewsWithIds.put(R.id.result_list, 2);
        sViewsWithIds.put(R.id.suggestion_list, 3);
        sViewsWithIds.put(R.id.suggestion_title, 4);
        sViewsWithIds.put(R.id.top_ranking_list, 5);
    }

    private SearchViewModel viewModel;
    /**
     * Has no id in sViewsWithIds; mapBindings finds it by its binding tag, which the constructor
     * then clears.
     */
    private final TextView mBoundView6;
    private long mDirtyFlags = -1L;

    public SearchLayoutBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SearchLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, for noResults. Slots 1 to 5 go to the base class in the order its
        // constructor takes them.
        super(bindingComponent, root, 1
                , (AVLoadingIndicatorView) bindings[1]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[4]
                , (RecyclerView) bindings[5]
                );
        this.mBoundView6 = (TextView) bindings[6];
        this.mBoundView6.setTag(null);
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
            setViewModel((SearchViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(SearchViewModel viewModel) {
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
        // A null view model yields a null observable, which drops any earlier registration and
        // hides the view. Every pass recomputes this whichever bits are set.
        ObservableBoolean noResults = viewModel != null ? viewModel.noResults : null;
        updateRegistration(0, noResults);
        mBoundView6.setVisibility(noResults != null && noResults.get() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is what ObservableBoolean reports when its value is set. Other ids return
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
