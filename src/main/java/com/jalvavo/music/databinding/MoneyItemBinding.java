/*
 * Binds a row layout to a TaskBaseViewModel. setViewModel stores the model and marks it dirty;
 * executeBindings later reads the model's click handler, action link, task UI info, showButton
 * flag, title text and countdown into the row's views. Three observables from the model are
 * registered as local fields 0 to 2, and onFieldChange turns their change events into dirty bits
 * so only the affected views are refreshed. Each bit in dirtyFlags marks one source: 0x1
 * showButton, 0x2 titleText, 0x4 countdown, 0x10 the model itself and 0x20 a full invalidation.
 * The flags are guarded by synchronizing on this, and executeBindings works from a snapshot of
 * them.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.task.TaskBaseViewModel;
import com.music.free.online.infinity.R;

public class MoneyItemBinding extends AbstractItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the icon is found by id, at index 5; mapBindings places the other five views, with
        // the root at index 0, by the binding tags that the constructor later clears.
        sViewsWithIds.put(R.id.money_icon, 5);
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * Shows the task UI info's points value as a decimal string.
     */
    private final TextView moneyText;
    // variables
    private MoneyClickListener clickListener;
    // dirty flag
    private  long dirtyFlags = -1L;
    public MoneyItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MoneyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three observables registered in executeBindings. The
        // array indices here fix which view each inherited field refers to, so they must stay in
        // step with the layout.
        super(bindingComponent, root, 3
            , (TextView) bindings[4], (ImageView) bindings[5]
            , (ImageView) bindings[1], (TextView) bindings[2]
            );
        // Clears the tag each bound view carried so that mapBindings could find it.
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyText = (TextView) bindings[3];
        this.moneyText.setTag(null);
        this.badgeImage.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit; because every mask in executeBindings
                // includes 0x20, every view is rebound on the next pass.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one left by an observable change, means a bind pass is still due.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 18 is the same id that setViewModel announces through notifyPropertyChanged; any id
        // other than 14 or 18 returns false.
        if (14 == variableId) {
            setView((View) variable);
        }
        else if (18 == variableId) {
            setViewModel((TaskBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the view in rootView; it sets no dirty bit and requests no rebind, so no bound
     * view changes from this call.
     */
    public void setView(View View) {
        this.rootView = View;
    }
    public void setViewModel(TaskBaseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes every block of executeBindings run, since each mask there includes
            // it, so the observables are re-read and re-registered against the new model.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from one registered observable to the handler that sets its dirty bit;
        // the local field ids are the ones used in the updateRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFlag(ObservableBoolean ViewModelFlag, int fieldId) {
        // Field id 0 is the id an observable's own value change is reported with; other ids are
        // ignored and return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelTaskUIInfoTaskUIIconDrawableContextGetContextCompatDrawable = null;
        android.graphics.drawable.Drawable viewModelCountdownDrawableGetContextCompatDrawable = null;
        int viewModelCountdown = 0;
        java.lang.String viewModelTitleText = null;
        java.lang.String viewModelActionLink = null;
        com.jalvavo.music.databinding.MoneyItemBinding.MoneyClickListener viewModelOnButtonClickAndroidxDatabindingViewStubProxyViewModelsTaskTaskBaseViewModelOnButtonClickAndroidViewView = null;
        com.jalvavo.music.module.user.pojo.task.TaskBase viewModelTaskUIInfo = null;
        boolean viewModelFlag = false;
        android.databinding.ObservableBoolean viewModelFlag1 = null;
        // The model is read once into a local so that every block below works against the same
        // instance.
        com.jalvavo.music.viewmodels.task.TaskBaseViewModel viewModel = this.viewModel;
        int viewModelTaskUIInfoPointsString = 0;
        android.databinding.ObservableInt viewModelCount = null;
        java.lang.String viewModelPointsStr = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        int viewModelTaskUIInfoTaskUIIcon = 0;
        int viewModelFlagViewVISIBLEViewGONE = 0;

        // 0x37 is the union of the source bits 0x1, 0x2, 0x4, 0x10 and 0x20.
        if ((dirtyFlags & 0x37L) != 0) {


            // Runs only when the model was replaced or everything was invalidated. These values
            // come from plain getters rather than observables, so only those two events refresh
            // them.
            if ((dirtyFlags & 0x30L) != 0) {

                    // The single MoneyClickListener is created on first use and reused afterwards;
                    // withViewModel returns it bound to the current model.
                    if (viewModel != null) {
                        // read viewModel::onButtonClick(android.view.View)
                        viewModelOnButtonClickAndroidxDatabindingViewStubProxyViewModelsTaskTaskBaseViewModelOnButtonClickAndroidViewView = (((clickListener == null) ? (clickListener = new MoneyClickListener()) : clickListener).withViewModel(viewModel));
                        // read viewModel.actionLink
                        viewModelActionLink = viewModel.getActionLink();
                        // read viewModel.taskUIInfo
                        viewModelTaskUIInfo = viewModel.getTaskUIInfo();
                    }


                    // Example: with a null model or null task UI info, icon and points stay 0, so
                    // the badge drawable becomes null and moneyText shows "0".
                    if (viewModelTaskUIInfo != null) {
                        // read viewModel.taskUIInfo.icon
                        viewModelTaskUIInfoTaskUIIcon = viewModelTaskUIInfo.getIcon();
                        // read viewModel.taskUIInfo.points
                        viewModelTaskUIInfoPointsString = viewModelTaskUIInfo.getPoints();
                    }

                // read ContextCompat.getDrawable(getRoot().getContext(), viewModel.taskUIInfo.icon)
                viewModelTaskUIInfoTaskUIIconDrawableContextGetContextCompatDrawable = viewModelTaskUIInfoTaskUIIcon == 0 ? null : android.support.v4.content.ContextCompat.getDrawable(getRoot().getContext(), viewModelTaskUIInfoTaskUIIcon);
                // read Integer.toString(viewModel.taskUIInfo.points)
                viewModelPointsStr = (Integer.toString(viewModelTaskUIInfoPointsString));
            }
            // Runs when the model changed, on full invalidation, or when showButton fired (bit
            // 0x1).
            if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showButton
                    viewModelFlag1 = viewModel.getShowButton();
                }
                // Registers the current showButton observable as local field 0, so its later
                // changes reach onFieldChange case 0 and set bit 0x1.
                updateRegistration(0, viewModelFlag1);


                // A missing model or observable leaves the flag false, which hides the whole row
                // with View.GONE.
                if (viewModelFlag1 != null) {
                    // read viewModel.showButton.get()
                    viewModelFlag = viewModelFlag1.get();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelFlag) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModelFlag ? View.VISIBLE : View.GONE
                    viewModelFlagViewVISIBLEViewGONE = ((viewModelFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitle = viewModel.getTitleText();
                }
                // Registers titleText as local field 1; a change to it sets bit 0x2, which reruns
                // only this block and the title text update.
                updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.titleText.get()
                    viewModelTitleText = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.countdown
                    viewModelCount = viewModel.getCountdown();
                }
                // Registers countdown as local field 2. Its value is used as a drawable resource
                // id, and a value of 0 gives a null background.
                updateRegistration(2, viewModelCount);


                if (viewModelCount != null) {
                    // read viewModel.countdown.get()
                    viewModelCountdown = viewModelCount.get();
                }
                    // read ContextCompat.getDrawable(getRoot().getContext(), viewModel.countdown.get())
                    viewModelCountdownDrawableGetContextCompatDrawable = viewModelCountdown == 0 ? null : android.support.v4.content.ContextCompat.getDrawable(getRoot().getContext(), viewModelCountdown);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // With no model the listener stays null, which removes the title's click handler.
            this.titleText.setOnClickListener(viewModelOnButtonClickAndroidxDatabindingViewStubProxyViewModelsTaskTaskBaseViewModelOnButtonClickAndroidViewView);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, viewModelPointsStr);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.badgeImage, viewModelTaskUIInfoTaskUIIconDrawableContextGetContextCompatDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelActionLink);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The countdown drawable is set as the title's background, not as an image.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.titleText, viewModelCountdownDrawableGetContextCompatDrawable);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The showButton flag controls the root layout's visibility, so the whole row
            // disappears when the flag is false.
            this.rootLayout.setVisibility(viewModelFlagViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class MoneyClickListener implements android.view.View.OnClickListener{
        private TaskBaseViewModel value;
        /**
         * Returns null for a null model, so the caller binds no listener rather than one that
         * would call onButtonClick on null.
         */
        public MoneyClickListener withViewModel(TaskBaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to whichever model was last passed to withViewModel.
            this.value.onButtonClick(view); 
        }
    }
}
