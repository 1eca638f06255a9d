/*
 * Binds a LibraryItemViewModel to a card of three views: the model's title goes into titleText,
 * and its onClick is wired to both the image and the root layout. setViewModel sets dirty bit 0x1,
 * invalidateAll sets 0x2, and executeBindings does its work when either bit is set. Clicks pass
 * through one ClickHandler, created on the first bind and then reused, which is pointed at the
 * current model each time.
 */
package com.jalvavo.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.library.item.LibraryItemViewModel;

public class ItemCardBinding extends ItemCardBindingBase {


    private static final IncludedLayouts includes = null;
    /**
     * The bindings array holds three views without an id table: the root at slot 0, the title at
     * slot 1 and the image at slot 2.
     */
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Created lazily in executeBindings and kept for the binding's life, so rebinding reuses the
     * same listener object.
     */
    private ClickHandler clickHandler;
    private long dirtyFlags = -1;

    public ItemCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ItemCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[0], (TextView) bindings[1]);
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        if (18 == variableId) {
            setViewModel((LibraryItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LibraryItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers that variable id 18 changed, then schedules executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalvavo.music.viewmodels.library.item.LibraryItemViewModel viewModel = this.viewModel;

        ClickHandler viewModelOnClickInAndroidViewViewOnClickListener = null;
        java.lang.String viewModelTitle = null;
        // Mask 0x3 covers both a new model (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3) != 0) {


            // With a null model both the listener and the title stay null, so the write below
            // clears both click listeners and the text.
            if (viewModel != null) {
                // read (model != null) ? model::onClick
                ClickHandler temp1 = (this.clickHandler == null) ? (this.clickHandler = new ClickHandler()) : this.clickHandler;
                // read (model != null) ? (model::onClick).withViewModel(model) : null
                viewModelOnClickInAndroidViewViewOnClickListener = ((viewModel == null) ? null : temp1.withViewModel(viewModel));

                // read viewModel.title
                viewModelTitle = viewModel.title;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3) != 0) {

            // One handler instance serves both views, so a click on either one calls the same
            // model's onClick.
            this.imageView.setOnClickListener(viewModelOnClickInAndroidViewViewOnClickListener);
            this.rootLayout.setOnClickListener(viewModelOnClickInAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Listener Stub Implementations

    public static class ClickHandler implements View.OnClickListener {
        private LibraryItemViewModel viewModel;

        public ClickHandler withViewModel(LibraryItemViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, so setOnClickListener receives null and the view's
            // listener is removed.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to whichever model the last withViewModel call stored.
            viewModel.onClick(arg0);
        }
    }
}
