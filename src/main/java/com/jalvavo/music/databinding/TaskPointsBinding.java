/*
 * Binds a task row layout to a CountdownItem. setTaskInfo stores the item and marks it dirty;
 * executeBindings reads its icon, points label, action link and click handler, plus two
 * ObservableBoolean values from its timerModel. The showTimer and available observables are
 * registered as local fields 0 and 1, and onFieldChange converts their changes into dirty bits so
 * only the views that depend on them are updated. The bits in dirtyFlags are 0x1 showTimer, 0x2
 * available, 0x4 the task info itself and 0x8 a full invalidation, guarded by synchronizing on
 * this.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvavo.music.module.user.home.CountdownItem;
import com.jalvavo.music.viewmodels.task.TaskBaseViewModel;
import com.music.free.online.infinity.R;

public class TaskPointsBinding extends TaskItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_task_item_flag, 7);
        sViewsWithIds.put(R.id.tv_points_templates, 8);
        // These three views are found by id at indices 7, 8 and 9; mapBindings places the
        // remaining ones, with the root at index 0, by their binding tags.
        sViewsWithIds.put(R.id.iv_task_points, 9);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Image whose visibility follows the showTimer flag of timerModel.
     */
    private final android.widget.ImageView ivTaskFlag;
    // variables
    private TaskClickListener clickListener;
    // dirty flag
    private  long dirtyFlags = -1L;
    public TaskPointsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TaskPointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observables registered in executeBindings. The array
        // indices map views to the inherited fields; for example, bindings[1] becomes ivFlag and
        // bindings[2] becomes tvPoints.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9], (android.widget.TextView) bindings[3]
            , (com.jalvavo.music.views.task.Chronometer) bindings[4], (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags of the seven views that were located by tag rather than by id.
        this.ivFlag.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivTaskFlag = (android.widget.ImageView) bindings[6];
        this.ivTaskFlag.setTag(null);
        this.tvTitle.setTag(null);
        this.timer.setTag(null);
        this.tvPoints.setTag(null);
        this.tvTemplates.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0xc, 0xd, 0xe), so a full
                // invalidation rebinds all views.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 34 is also the id setTaskInfo passes to notifyPropertyChanged; other ids are rejected
        // with false.
        if (34 == variableId) {
            setTaskInfo((CountdownItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaskInfo(CountdownItem TaskInfo) {
        this.mTaskInfo = TaskInfo;
        synchronized(this) {
            // 0x4 is in the masks 0xc, 0xd and 0xe, so a new task info refreshes its plain values
            // and re-registers both observables.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is showTimer and 1 is available, matching the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTaskInfoTimerModelShowTimer((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTaskInfoTimerModelAvailable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTaskInfoTimerModelShowTimer(ObservableBoolean TaskInfoTimerModelShowTimer, int fieldId) {
        // Only field id 0, the observable's own value change, is handled; the handler sets bit 0x1
        // and returns true.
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
    private boolean onChangeTaskInfoTimerModelAvailable(ObservableBoolean TaskInfoTimerModelAvailable, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshotting and clearing the flags under the lock lets changes that arrive during
            // this pass set bits for the next one.
            this.dirtyFlags = 0;
        }
        java.lang.String taskInfoPointsLabel = null;
        com.jalvavo.music.module.user.home.CountdownItem taskInfo = mTaskInfo;
        android.databinding.ObservableBoolean taskInfoTimerModelAvailable = null;
        android.databinding.ObservableBoolean taskInfoTimerModelShowTimer = null;
        java.lang.String taskInfoActionLink = null;
        com.jalvavo.music.databinding.TaskPointsBinding.TaskClickListener taskInfoOnButtonClickAndroidxDatabindingViewStubProxyModuleUserHomeCountdownItemOnButtonClickAndroidViewView = null;
        int taskInfoTimerModelShowTimerViewVISIBLEViewGONE = 0;
        int taskInfoIcon = 0;
        TaskBaseViewModel taskInfoTimerModel = null;
        int taskInfoTimerModelAvailableViewVISIBLEViewGONE = 0;
        boolean taskInfoTimerModelAvailable1 = false;
        boolean taskInfoTimerModelShowTimer1 = false;

        // 0xf is the union of all four source bits; when none is set, nothing is read or updated.
        if ((dirtyFlags & 0xfL) != 0) {


            // The icon, points label, action link and listener are plain values, so they are
            // refreshed only when the task info changes or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (taskInfo != null) {
                        // read CountdownItem.getIcon()
                        taskInfoIcon = taskInfo.getIcon();
                        // read CountdownItem.getPointsLabel()
                        taskInfoPointsLabel = taskInfo.getPointsLabel();
                    }


                    // The single TaskClickListener instance is reused across passes and rebound to
                    // the current task info.
                    if (taskInfo != null) {
                        // read CountdownItem.onButtonClick(android.view.View)
                        taskInfoOnButtonClickAndroidxDatabindingViewStubProxyModuleUserHomeCountdownItemOnButtonClickAndroidViewView = (((clickListener == null) ? (clickListener = new TaskClickListener()) : clickListener).withTaskInfo(taskInfo));
                        // read CountdownItem.getActionLink()
                        taskInfoActionLink = taskInfo.getActionLink();
                    }
            }



                // timerModel is read on every dirty pass, not only inside the 0xc block, because
                // the two observable blocks below need it even when only an observable fired.
                if (taskInfo != null) {
                    // read CountdownItem.mTimerModel
                    taskInfoTimerModel = taskInfo.timerModel;
                }

            if ((dirtyFlags & 0xdL) != 0) {

                if (taskInfoTimerModel != null) {
                    // read CountdownItem.mTimerModel.getShowTimer()
                    taskInfoTimerModelShowTimer = taskInfoTimerModel.getShowTimer();
                }
                // Registers the current showTimer observable as local field 0, so its later
                // changes reach onFieldChange case 0.
                updateRegistration(0, taskInfoTimerModelShowTimer);


                // Example: a null task info leaves timerModel null, so the flag stays false and
                // ivTaskFlag is set to View.GONE.
                if (taskInfoTimerModelShowTimer != null) {
                    // read CountdownItem.mTimerModel.getShowTimer().get()
                    taskInfoTimerModelShowTimer1 = taskInfoTimerModelShowTimer.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(taskInfoTimerModelShowTimer1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read CountdownItem.mTimerModel.getShowTimer().get() ? View.VISIBLE : View.GONE
                    taskInfoTimerModelShowTimerViewVISIBLEViewGONE = ((taskInfoTimerModelShowTimer1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (taskInfoTimerModel != null) {
                    // read CountdownItem.mTimerModel.getAvailable()
                    taskInfoTimerModelAvailable = taskInfoTimerModel.getAvailable();
                }
                // Registers available as local field 1; when its value is false, tvTitle and timer
                // are both hidden with View.GONE.
                updateRegistration(1, taskInfoTimerModelAvailable);


                if (taskInfoTimerModelAvailable != null) {
                    // read CountdownItem.mTimerModel.getAvailable().get()
                    taskInfoTimerModelAvailable1 = taskInfoTimerModelAvailable.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(taskInfoTimerModelAvailable1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read CountdownItem.mTimerModel.getAvailable().get() ? View.VISIBLE : View.GONE
                    taskInfoTimerModelAvailableViewVISIBLEViewGONE = ((taskInfoTimerModelAvailable1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The icon id is handed to the static CountdownItem.setIconRes together with ivFlag;
            // with no task info the id is 0.
            com.jalvavo.music.module.user.home.CountdownItem.setIconRes(this.ivFlag, taskInfoIcon);
            // The click handler is attached to the whole row; with no task info it stays null,
            // which removes any earlier handler.
            this.rootLayout.setOnClickListener(taskInfoOnButtonClickAndroidxDatabindingViewStubProxyModuleUserHomeCountdownItemOnButtonClickAndroidViewView);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPoints, taskInfoPointsLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTemplates, taskInfoActionLink);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.ivTaskFlag.setVisibility(taskInfoTimerModelShowTimerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // tvTitle and timer share the available flag, so they appear and disappear together.
            this.tvTitle.setVisibility(taskInfoTimerModelAvailableViewVISIBLEViewGONE);
            this.timer.setVisibility(taskInfoTimerModelAvailableViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class TaskClickListener implements android.view.View.OnClickListener{
        private CountdownItem value;
        public TaskClickListener withTaskInfo(CountdownItem value) {
            this.value = value;
            // A null task info yields a null listener, so no click can reach onButtonClick on a
            // null item.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the task info last given to withTaskInfo.
            this.value.onButtonClick(view); 
        }
    }
}
