/*
 * Hands the five star images to RatingBinding, which holds them; this binding has no variables and
 * no expressions. invalidateAll is empty and hasPendingBindings is always false, so a binding pass
 * never has work, and the constructor does not request one.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.music.free.online.infinity.R;

/** The five stars of the rating prompt (dialog_stars_layout). */
public class DialogStarsLayoutBinding extends RatingBinding {
    /**
     * The stars take slots 1 to 5, so mapBindings is asked for 6 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_score1, 1);
        sViewsWithIds.put(R.id.iv_score2, 2);
        sViewsWithIds.put(R.id.iv_score3, 3);
        sViewsWithIds.put(R.id.iv_score4, 4);
        sViewsWithIds.put(R.id.iv_score5, 5);
    }

    public DialogStarsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogStarsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The stars go to the superclass in ascending order, from iv_score1 through iv_score5.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
                (ImageView) bindings[4], (ImageView) bindings[5]);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
