/*
 * Binds a StorePointViewModel to a store item layout. executeBindings reads the title, item width,
 * points text and the award item's image URL through getters and writes them into the views. Taps
 * on the root go through one ClickListener callback to onClick, which calls onItemClick on the
 * current model. Dirty bit 0x2 marks a view-model change and 0x4 a full rebind, both kept in a
 * long under the instance lock.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.generated.callback.ClickListener;
import com.jalvavo.music.module.awards.AwardItem;
import com.jalvavo.music.module.awards.StorePointViewModel;
import com.jalvavo.music.utils.ImageLoadUtils;
import com.jalvavo.music.databinding.adapters.BindingAdapters;
import com.jalvavo.music.views.SimpleImageView;
import com.jalvavo.music.views.StorePercentView;
import com.music.free.online.infinity.R;

public class StoreItemBindingImpl extends AbstractStoreItemBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.percent_view, 4);
        sViewsWithIds.put(R.id.money_icon, 5);
    }
    private final ConstraintLayout mRoot;
    /**
     * Created once with source id 1 and attached only on full rebinds, so it survives view-model
     * swaps and looks the model up at click time.
     */
    private final View.OnClickListener mCallback1;
    // pending-change bits; invalidateAll() sets the highest one
    private  long mDirtyFlags = -1L;
    public StoreItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: percent_view and money_icon take 4 and 5 from the id table below, and the
        // remaining views come from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Created before invalidateAll, so the pending full rebind has a listener to attach.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the -1 start value with only the full-rebind bit 0x4.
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
        // Id 14 sets rootView and id 18 the view model; any other id returns false without
        // touching state.
        boolean variableSet = true;
        if (14 == variableId) {
            setRootView((View) variable);
        }else if (18 == variableId) {
            setViewModel((StorePointViewModel) variable);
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
    public void setViewModel(StorePointViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks only 0x2, so the next pass rewrites the texts and image but leaves the click
            // listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemWidth = 0;
        StorePointViewModel viewModel = this.viewModel;
        String pointsText = null;
        AwardItem awardItem = null;
        String imgUrl = null;
        String title = null;
        // Runs for 0x2 or 0x4. A null model leaves awardItem null, so every view receives a null
        // text, a null image URL and width 0.
        if ((dirtyFlags & 0x6L) != 0) {
            if(viewModel != null) {
                title = viewModel.getTitle();
                itemWidth = viewModel.getItemWidth();
                pointsText = viewModel.getPointsText();
                awardItem = viewModel.getData();
            }
            // Checked separately because a non-null model may still return null from getData.
            if(awardItem != null) {
                imgUrl = awardItem.getImgUrl();
            }
        }
        // Only a full rebind (0x4) sets the listener, since it does not depend on the model and
        // onClick looks the model up itself.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mRoot.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, pointsText);
            ImageLoadUtils.loadImage(this.icon, imgUrl);
            BindingAdapters.setItemWidth(this.icon, itemWidth);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, title);
        }
    }

    @Override
    public final void onClick(int mSourceId, View callbackArg_0) {
        // localize variables for thread safety
        StorePointViewModel viewModel = this.viewModel;
        // A null model makes the tap a no-op, since the listener stays attached whether or not a
        // model was ever set.
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onItemClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so there is never a change
        // to report.
        return false;
    }
}
