/*
 * Binds the load-more footer layout: mapBindings collects eight views, with the root
 * RelativeLayout at slot 0 and slots 1 to 7 taken from the id table, and the private constructor
 * hands them to FootBindingBase. Dirty state lives in one long. invalidateAll sets bit 0x2 and
 * requests a rebind. executeBindings only reads and clears that state, so no view is written from
 * the view model.
 */
package com.jalvavo.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.views.FootImageView;
import com.jalvavo.music.viewmodels.friends.FriendItemViewModel;
import com.music.free.online.infinity.R;

public class FootBinding extends FootBindingBase {

  private static final IncludedLayouts includes = null;
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the table fills
   * slots 1 through 7 and mapBindings is given a size of 8.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.load_more_loading, 1);
    viewsWithIds.put(R.id.video_list_progress, 2);
    viewsWithIds.put(R.id.video_list_foot_text, 3);
    viewsWithIds.put(R.id.load_more_end, 4);
    viewsWithIds.put(R.id.video_list_foot_text_end, 5);
    viewsWithIds.put(R.id.load_more_failed, 6);
    viewsWithIds.put(R.id.video_list_foot_text_fialed, 7);
  }

  /**
   * Starts at -1, so every bit is set until the constructor's invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1;

  public FootBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  private FootBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's order, not index order: 4 end, 6 failed, 1
    // loading, 0 root, then texts 3, 5 and 7, then progress at 2.
    super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[6],
        (LinearLayout) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[3],
        (TextView) bindings[5], (TextView) bindings[7], (FootImageView) bindings[2]);
    this.rootLayout.setTag(null);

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
      // True from construction until executeBindings clears the flags.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 18 is the only one accepted; any other id returns false.
    if (18 == variableId) {
      setViewModel((FriendItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(FriendItemViewModel viewModel) {
    // Only stores the model; no dirty bit is set and no rebind is requested.
    this.viewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are read and zeroed under the lock, so a flag set after this point is kept for
      // the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // batch finished
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }
}
