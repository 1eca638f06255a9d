/*
 * Binds three observable fields of a LoadingViewModel, title, loading and error, to a small
 * loading and error layout. setViewModel or a change in one field sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes the bits, re-reads and re-registers only the
 * fields whose mask is hit, and writes the affected views. Loading sets the progress bar and the
 * frame in slot 3 to opposite visibilities, error shows or hides the frame in slot 0, and the
 * title string goes to ImageLoadUtils with the icon.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.music.free.online.infinity.R;
import com.jalvavo.music.utils.ImageLoadUtils;
import com.jalvavo.music.viewmodels.loading.LoadingViewModel;

public class NetworkErrorBinding extends LoadingBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 and 5 are located by these view ids; slots 0 to 3 are mapped without an id
        // entry.
        sViewsWithIds.put(R.id.error_part, 4);
        sViewsWithIds.put(R.id.net_error_tip, 5);
    }

    // views
    private final FrameLayout mLoadingContainer;
    private final FrameLayout mErrorContainer;
    /**
     * Starts at -1 so a pass is pending before the constructor's invalidateAll narrows it to bit
     * 0x10.
     */
    private long mDirtyFlags = -1;

    public NetworkErrorBinding(DataBindingComponent component, View root) {
        // Six slots, matching the casts below: 0 and 3 frames, 1 icon, 2 progress, 4 container, 5
        // title.
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private NetworkErrorBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Three local fields, one per observable registered in executeBindings: id 0 title, 1
        // loading, 2 error.
        super(component, root, 3
                , (LinearLayout) bindings[4]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[5]
                , (ImageView) bindings[1]
        );
        this.progress.setTag(null);
        this.mLoadingContainer = (FrameLayout) bindings[0];
        this.mLoadingContainer.setTag(null);
        this.mErrorContainer = (FrameLayout) bindings[3];
        this.mErrorContainer.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is inside every mask in executeBindings (0x19, 0x1a, 0x1c), so the next
            // pass re-reads all three fields and rewrites every bound view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 18 is handled; it is the same id setViewModel reports through
        // notifyPropertyChanged.
        if (18 == variableId) {
            setViewModel((LoadingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoadingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in all three field masks, so swapping the model re-reads title, loading
            // and error and moves every registration onto the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings; each handler sets
        // that field's bit, and returning true makes ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelError((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // ObservableField.set reports a change with fieldId 0 through notifyChange; any other
        // fieldId sets no bit and causes no rebind. The two handlers below follow the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelError(ObservableField<Boolean> ViewModelError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change arriving during this pass sets
            // fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingViewModel viewModel = this.viewModel;
        int viewModelLoadingGetViewVISIBLEViewGONE = 0;
        String viewModelTitleGet = null;
        ObservableField<Boolean> ViewModelLoading = null;
        int viewModelLoadingGetViewGONEViewVISIBLE = 0;
        int loadingContainerVisibility = 0;
        boolean viewModelLoadingGet = false;
        boolean viewModelErrorGet = false;
        // 0x1f covers all five bits, and every later mask is a subset of it, so with no bit set no
        // view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> ViewModelTitle = null;
                if (viewModel != null) {
                    ViewModelTitle = viewModel.title;
                }
                // updateRegistration drops the listener on the previously registered title field
                // and listens to this one; a null model gives a null field and leaves nothing
                // registered.
                updateRegistration(0, ViewModelTitle);

                // Example: a title change sets only 0x1, which hits 0x19 but not 0x1a or 0x1c, so
                // only the icon is reloaded.
                if (ViewModelTitle != null) {
                    viewModelTitleGet = ViewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    ViewModelLoading = viewModel.loading;
                }
                updateRegistration(1, ViewModelLoading);

                Boolean viewModelLoadingValue = null;
                if (ViewModelLoading != null) {
                    viewModelLoadingValue = ViewModelLoading.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing model or loading field
                // counts as not loading.
                viewModelLoadingGet = safeUnbox(viewModelLoadingValue);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelLoadingGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                // Loading true makes progress VISIBLE and the error container GONE, and false does
                // the reverse, so the two never share a visibility.
                viewModelLoadingGetViewVISIBLEViewGONE = viewModelLoadingGet ? View.VISIBLE : View.GONE;
                viewModelLoadingGetViewGONEViewVISIBLE = viewModelLoadingGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<Boolean> ViewModelError = null;
                if (viewModel != null) {
                    ViewModelError = viewModel.error;
                }
                updateRegistration(2, ViewModelError);

                Boolean viewModelErrorValue = null;
                if (ViewModelError != null) {
                    viewModelErrorValue = ViewModelError.get();
                }
                viewModelErrorGet = safeUnbox(viewModelErrorValue);
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelErrorGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // The frame in slot 0 is VISIBLE only while error is true; with a null model or a
                // null error field it is GONE.
                loadingContainerVisibility = viewModelErrorGet ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progress.setVisibility(viewModelLoadingGetViewVISIBLEViewGONE);
            this.mErrorContainer.setVisibility(viewModelLoadingGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mLoadingContainer.setVisibility(loadingContainerVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs only when the title bit, the model bit or 0x10 is set, so a loading or error
            // change never reloads the icon; a null model passes null.
            ImageLoadUtils.loadImage(this.icon, viewModelTitleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.error
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
