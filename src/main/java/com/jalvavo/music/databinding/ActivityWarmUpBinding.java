/*
 * Binds the warm-up invitation screen. Six views are mapped by id into slots 1 to 6. The close,
 * cancel and confirm buttons share one click listener, and variable 18 holds the WarmUpViewModel
 * that the listener calls. invalidateAll sets bit 0x2, which makes executeBindings attach the
 * listener. setViewModel sets only 0x1, and a new model needs no re-attaching because the listener
 * reads the current model at click time.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvavo.music.viewmodels.WarmUpViewModel;
import com.music.free.online.infinity.R;

/** The warm-up invitation screen (activity_warm_up); its three buttons go to the WarmUpViewModel. */
public class ActivityWarmUpBinding extends ViewDataBinding {
    /**
     * Slot numbers for mapBindings; slot 0 is the root, which is not kept.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.iv_url_place, 2);
        sViewsWithIds.put(R.id.lottie_animation1, 3);
        sViewsWithIds.put(R.id.lottie_animation2, 4);
        sViewsWithIds.put(R.id.confirm_button, 5);
        sViewsWithIds.put(R.id.cancel_button, 6);
    }

    /**
     * Private: the three buttons are wired only through mClickListener.
     */
    private final ImageView closeButton;
    public final ImageView ivUrlPlace;
    public final LottieAnimationView lottieAnimation1;
    public final LottieAnimationView lottieAnimation2;
    private final TextView confirmButton;
    private final TextView cancelButton;

    private WarmUpViewModel viewModel;
    /**
     * One listener serves all three buttons and tells them apart by identity.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The model is read at click time, so the one set last is the one called; a click
            // before any model is set does nothing.
            WarmUpViewModel viewModel = ActivityWarmUpBinding.this.viewModel;
            if (viewModel == null) {
                return;
            }
            if (view == closeButton) {
                viewModel.onCloseClick();
            } else if (view == cancelButton) {
                viewModel.onCancelClick();
            } else {
                viewModel.onConfirmClick();
            }
        }
    };
    private long mDirtyFlags = -1L;

    public ActivityWarmUpBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityWarmUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.ivUrlPlace = (ImageView) bindings[2];
        this.lottieAnimation1 = (LottieAnimationView) bindings[3];
        this.lottieAnimation2 = (LottieAnimationView) bindings[4];
        this.confirmButton = (TextView) bindings[5];
        this.cancelButton = (TextView) bindings[6];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit that attaches the listeners. The constructor calls this method, so
            // the first rebind wires the buttons.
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
        // Other ids return false; a value of another type throws ClassCastException.
        if (18 == variableId) {
            setViewModel((WarmUpViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(WarmUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public WarmUpViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change made while binding runs
            // sets them again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind re-attaches the listeners. A change of model alone (0x1) skips this,
        // which is enough because the listener does not hold on to the model.
        if ((dirtyFlags & 0x2L) != 0) {
            closeButton.setOnClickListener(mClickListener);
            cancelButton.setOnClickListener(mClickListener);
            confirmButton.setOnClickListener(mClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
