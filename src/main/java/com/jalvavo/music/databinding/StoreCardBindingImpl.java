/*
 * Binds an InviteViewModel to a store card layout. setViewModel stores the model and marks a dirty
 * bit, and the later executeBindings pass copies the model's item width and three strings into the
 * views. That pass also attaches a click listener that forwards taps to exchangePoints. Dirty bits
 * live in a long guarded by the instance lock: 0x2 means the view model changed and 0x4 means
 * everything must be rebound.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.databinding.adapters.BindingAdapters;
import com.jalvavo.music.utils.ImageLoadUtils;
import com.jalvavo.music.viewmodels.payment.InviteViewModel;
import com.jalvavo.music.views.SimpleImageView;
import com.jalvavo.music.views.StorePercentView;
import com.music.free.online.infinity.R;

public class StoreCardBindingImpl extends AbstractStoreCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two views found by id rather than by binding tag take slots 4 and 5 of the six-slot
     * array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.percent_view, 4);
        sViewsWithIds.put(R.id.money_icon, 5);
    }
    // reused across rebinds, created on first bind with a view model
    private PointsClickListener mClickListener;
    // pending-change bits; invalidateAll() sets the highest one
    private  long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;
    public StoreCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order decides which field gets which view: slot 5 (money_icon) becomes coverImage, 4
     * percentView, 3 moneyText, 1 icon, 2 priceText, and 0 is the root.
     */
    private StoreCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (StorePercentView) bindings[4]
            , (TextView) bindings[3]
            , (SimpleImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.moneyText.setTag(null);
        this.icon.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Ends with a full-rebind request, so the first executeBindings pass fills every view even
        // if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so the -1 start value collapses to the single full-rebind bit
        // 0x4.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 14 goes to rootView and id 18 to the view model; any other id returns false so the
        // caller can tell the variable was ignored.
        boolean variableSet = true;
        if (14 == variableId) {
            setRootView((View) variable);
        }else if (18 == variableId) {
            setViewModel((InviteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRootView(View RootView) {
        this.rootView = RootView;
    }
    @Override
    public void setViewModel(InviteViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter racing this pass either lands
            // before the snapshot or leaves its bit for the next pass; the view writes happen
            // outside the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemWidth = 0;
        InviteViewModel viewModel = this.viewModel;
        String pointsText = null;
        String pointsDesc = null;
        PointsClickListener rootClickListener = null;
        String pointsTitle = null;
        // Mask 0x6 matches a view-model change (0x2) or a full rebind (0x4). For example, the
        // constructor's 0x4 passes even with a null model, which leaves every local at 0 or null.
        if ((dirtyFlags & 0x6L) != 0) {
            if(viewModel != null) {
                itemWidth =  viewModel.itemWidth;
                // Created once and then reused; setViewModel repoints the same instance at the
                // current model.
                if(mClickListener == null) {
                    mClickListener = new PointsClickListener();
                }
                rootClickListener = mClickListener.setViewModel(viewModel);
                pointsText =  viewModel.pointsText;
                pointsDesc =  viewModel.pointsDesc;
                pointsTitle =  viewModel.pointsTitle;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null model rootClickListener stays null, so this removes any listener left
            // from an earlier model instead of keeping it.
            this.mRoot.setOnClickListener(rootClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, pointsText);
            ImageLoadUtils.loadImage(this.icon, pointsDesc);
            BindingAdapters.setItemWidth(this.icon, itemWidth);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, pointsTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Holds one InviteViewModel at a time. onClick relies on it being non-null, because
     * executeBindings attaches this listener only when setViewModel returned this for a non-null
     * model.
     */
    public static class PointsClickListener implements android.view.View.OnClickListener{
        private InviteViewModel viewModel;
        // returns null for a null view model so that no listener gets attached
        public PointsClickListener setViewModel(InviteViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.exchangePoints(arg0);
        }
    }
}
