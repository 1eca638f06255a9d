/*
 * Maps one wake-up list row's views and hands them to the AbstractUserInfoBinding constructor. The
 * layout has no variables: setVariable rejects every id, and executeBindings only clears the flag
 * set by invalidateAll.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.views.CircleImageView;
import com.music.free.online.infinity.R;

/** One friend to wake up (item_wakeup_list): avatar, name, activity and the task marks. */
public class ItemWakeupListBinding extends AbstractUserInfoBinding {
    /**
     * Nine ids take slots 1 to 9 and the root takes slot 0, which is why mapBindings gets a count
     * of 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.info_layout, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.coins_text, 4);
        sViewsWithIds.put(R.id.level_text, 5);
        sViewsWithIds.put(R.id.vip_badge, 6);
        sViewsWithIds.put(R.id.level_icon, 7);
        sViewsWithIds.put(R.id.coin_icon, 8);
        sViewsWithIds.put(R.id.settings_icon, 9);
    }

    private long mDirtyFlags = -1L;

    public ItemWakeupListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ItemWakeupListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: slots 6
        // to 9, then 1 and 2, then the root in slot 0, then 3 to 5. Four of them are ImageViews
        // and three are TextViews, so swapping two of the same type raises no error but silently
        // moves views between the superclass's parameters.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (CircleImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
