/*
 * Binds a search-results section header, where the title string goes into the title text and no
 * other view is bound from code. The bits are 0x1 for the title, 0x2 for the view model and 0x4
 * for a full invalidate. executeBindings sets the text when 0x1 or 0x4 is present.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.SearchViewModel;
import com.music.free.online.infinity.R;

/** A section title of the search results (item_search_type_layout); variable 55 is the title. */
public class BannerItemBinding extends ViewDataBinding {
    /**
     * Slots 1 to 4 of the mapBindings array hold the divider, icon, title and more views, so the
     * array has 5 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_divider, 1);
        sViewsWithIds.put(R.id.type_icon, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.more_view, 4);
    }

    /**
     * The divider, icon and more view are public and left to outside code; this class binds none
     * of them.
     */
    public final View topDivider;
    public final ImageView typeIcon;
    private final TextView titleText;
    public final TextView moreView;

    private String title;
    private SearchViewModel viewModel;
    private long mDirtyFlags = -1L;

    public BannerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private BannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topDivider = (View) bindings[1];
        this.typeIcon = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.moreView = (TextView) bindings[4];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // 55 is the title variable and 18 the view model; other ids return false.
        if (55 == variableId) {
            setTitle((String) variable);
        } else if (18 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    /**
     * The view model is stored and a rebind requested, but no view reads it, so the resulting pass
     * changes nothing on screen.
     */
    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // Mask 0x5 is the title bit plus the full-invalidate bit. Setting a title gives flags 0x1,
        // 0x1 & 0x5 is nonzero, and the text updates. Setting only the view model gives 0x2, which
        // skips the update.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(titleText, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
