/*
 * Binds the header of the favourite videos from a VideoListBean. setBean marks the bean dirty and
 * asks for a rebind. executeBindings ignores which bits are set and redraws the count, the
 * select-all box and the delete button on every pass. The bean's editMode, actionsVisible and
 * selection observables sit in slots 0 to 2, so a change to any of them comes back through
 * onFieldChange as another full pass.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.library.libraryBean.VideoListBean;
import com.music.free.online.infinity.R;

/**
 * The header row of the favourite videos (playlist_favorite_title_item): the video count, in edit
 * mode the select-all box and, while videos are selected, the delete button. Clicks go to the bean.
 */
public class PlaylistFavoriteTitleItemBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 match the casts in the constructor and the 4-slot array from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.count_text, 2);
        sViewsWithIds.put(R.id.delete_button, 3);
    }

    private final View checkBox;
    private final TextView countText;
    private final View deleteButton;
    private VideoListBean bean;
    private final View.OnClickListener mClickListener = view -> {
        if (bean != null) {
            bean.onClick(view);
        }
    };
    private long mDirtyFlags = -1L;

    public PlaylistFavoriteTitleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PlaylistFavoriteTitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, filled by the three updateRegistration calls in executeBindings.
        super(bindingComponent, root, 3);
        checkBox = (View) bindings[1];
        countText = (TextView) bindings[2];
        deleteButton = (View) bindings[3];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (73 == variableId) {
            setBean((VideoListBean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setBean(VideoListBean bean) {
        this.bean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared without being read, since every pass binds everything.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        if (bean == null) {
            return;
        }
        updateRegistration(0, bean.editMode);
        updateRegistration(1, bean.actionsVisible);
        updateRegistration(2, bean.selection);
        boolean edit = bean.editMode.get();
        // bean.count both chooses the plural form and is the number substituted into it. Example:
        // a count of 1 picks the singular form, and a count of 5 picks another form showing 5.
        countText.setText(countText.getResources().getQuantityString(R.plurals.library_play_list_title, bean.count, bean.count));
        checkBox.setVisibility(edit ? View.VISIBLE : View.GONE);
        // Checked only when selection holds exactly 2; any other value leaves it unchecked.
        checkBox.setSelected(bean.selection.get() == 2);
        // Example: edit mode on with actionsVisible false hides the button, and both true show it.
        // Edit mode off hides it whatever actionsVisible holds.
        deleteButton.setVisibility(edit && bean.actionsVisible.get() ? View.VISIBLE : View.GONE);
        // Reattached on each pass; the listener looks up bean only when clicked.
        checkBox.setOnClickListener(mClickListener);
        deleteButton.setOnClickListener(mClickListener);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
}
