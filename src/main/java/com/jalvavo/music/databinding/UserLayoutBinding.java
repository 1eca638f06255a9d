/*
 * Binds a user home layout to a TaskViewModel and to the UserViewModel that its getTaskData
 * returns. The user's email becomes the title text. The chronometer and right icon pass clicks to
 * the view model through two reused listener objects, and the left icon calls openMessages through
 * a callback that routes back to this binding's onClick. Three dirty bits drive executeBindings:
 * 0x1 when the observed user data changes, 0x2 when setUser is called, and 0x4 on invalidateAll.
 * The user data is registered as observable field 0, so its change notifications return through
 * onFieldChange.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.generated.callback.ClickListener;
import com.jalvavo.music.models.beans.binding.UserViewModel;
import com.jalvavo.music.module.user.home.TaskViewModel;
import com.jalvavo.music.views.ChronometerView;
import com.jalvavo.music.views.DragLayout;
import com.music.free.online.infinity.R;

public class UserLayoutBinding extends UserLayoutBindingBase implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 5 to 10, and slots 0 to 4 (drag layout root, title, right icon, left
        // icon, chronometer) come from layout tags, for eleven slots in all.
        sViewsWithIds.put(R.id.cl_rootview, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.toolBar, 7);
        sViewsWithIds.put(R.id.bar_bg_view, 8);
        sViewsWithIds.put(R.id.letters_new_msg, 9);
        sViewsWithIds.put(R.id.tv_chronometer_time, 10);
    }

    private PrimaryClickListener primaryListener;
    private SecondaryClickListener secondaryListener;

    private long mDirtyFlags = -1L;

    private final View.OnClickListener mCallback;

    public UserLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private UserLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the user data observable that executeBindings registers.
        super(bindingComponent, root, 1
, (View) bindings[8]
                , (ChronometerView) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (DragLayout) bindings[0]
                , (ImageView) bindings[9]
                , (RecyclerView) bindings[6]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
        );
        this.chronometerView.setTag(null);
        this.dragLayout.setTag(null);
        this.titleText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);

        setRootTag(root);
        // Callback id 1 is the only one, so onClick does not look at sourceId. It is created
        // before invalidateAll so the first bind can attach it.
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate-all bit, and it is the only bit that reattaches the left
            // icon's callback.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setUser((TaskViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(TaskViewModel userViewModel) {
        this.userViewModel = userViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the user data registered by updateRegistration and the only local
                // field, so any other id reports no change.
                return onSongChanged((UserViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onSongChanged(UserViewModel songViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which makes the library schedule a rebind;
        // a notification for any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserViewModel userData = null;
        TaskViewModel viewModel = this.userViewModel;
        com.jalvavo.music.databinding.UserLayoutBinding.PrimaryClickListener androidViewViewOnClickListener = null;
        java.lang.String userEmail = null;
        com.jalvavo.music.databinding.UserLayoutBinding.SecondaryClickListener androidViewViewOnClickListener1 = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The listeners depend only on the view model, so a user-data change alone (0x1) skips
            // this block and leaves them attached.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onTimerClick
                    androidViewViewOnClickListener = primaryListener;
                    if (androidViewViewOnClickListener == null) {
                        androidViewViewOnClickListener = new PrimaryClickListener();
                        primaryListener = androidViewViewOnClickListener;
                    }
                    androidViewViewOnClickListener = androidViewViewOnClickListener.bind(viewModel);


                    // read viewModel::onOpenFragment
                    androidViewViewOnClickListener1 = secondaryListener;
                    if (androidViewViewOnClickListener1 == null) {
                        androidViewViewOnClickListener1 = new SecondaryClickListener();
                        secondaryListener = androidViewViewOnClickListener1;
                    }
                    androidViewViewOnClickListener1 = androidViewViewOnClickListener1.bind(viewModel);
                }
            }


            // The user data is read again whenever any bit is set, because a newly set view model
            // may return a different object.
            if (viewModel != null) {
                // read viewModel.getTaskData()
                userData = viewModel.getTaskData();
            }
            // Registering again on every pass moves the observer to the current user data, and a
            // null value leaves nothing observed.
            updateRegistration(0, userData);

            if (userData != null) {
                userEmail = userData.getUserEmail();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.chronometerView.setOnClickListener(androidViewViewOnClickListener);
            this.rightIcon.setOnClickListener(androidViewViewOnClickListener1);
        }
        // For example, setUser after construction leaves 0x6, so the listeners, title and left
        // icon are all bound. A later user-data change sets only 0x1, which rewrites just the
        // title.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, userEmail);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.leftIcon.setOnClickListener(mCallback);
        }
    }

    /**
     * Runs for the left icon through mCallback, and does nothing when no view model has been set.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        TaskViewModel viewModel = userViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.openMessages();
        }
    }

    public static class SecondaryClickListener implements View.OnClickListener{
        private TaskViewModel value;
        /**
         * Returns null for a null view model. executeBindings only calls it with a non-null one,
         * and when the view model is null the listeners stay null and setOnClickListener clears
         * them.
         */
        public SecondaryClickListener bind(TaskViewModel value ) {
            this.value = value;
            return (value) == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOpenFragment(arg0); 
        }
    }
    /**
     * Follows the same pattern as SecondaryClickListener, but forwards chronometer clicks to
     * onTimerClick.
     */
    public static class PrimaryClickListener implements View.OnClickListener{
        private TaskViewModel value;
        public PrimaryClickListener bind(TaskViewModel value ) {
            this.value = value;
            return (value) == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTimerClick(arg0); 
        }
    }
}
