/*
 * Maps a five-view list row (the root plus an icon and the title, time and point texts found
 * through the id table) and accepts a PointRecord as variable id 13. setItem only stores the
 * record, and executeBindings only reads and clears the dirty flags. As a result, this class fills
 * no view from the item.
 */
package com.jalvavo.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.models.beans.PointRecord;
import com.music.free.online.infinity.R;

public class VideoItemBinding extends VideoItemBindingBase {

  private static final IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 4 come from these ids; slot 0 is the root LinearLayout kept in this class.
    viewsWithIds.put(R.id.iv_type, 1);
    viewsWithIds.put(R.id.tv_title, 2);
    viewsWithIds.put(R.id.tv_time, 3);
    viewsWithIds.put(R.id.add_point, 4);
  }

  private final LinearLayout rootLayout;
  private long dirtyFlags = -1;

  public VideoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private VideoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 goes to titleText, 1 to iconImage, 3 to timeText and 2 to pointText, following the
    // base constructor's parameter order.
    super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[1],
        (TextView) bindings[3], (TextView) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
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
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 13, not 18 as in the other bindings here, selects the item.
    if (13 == variableId) {
      setItem((PointRecord) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(PointRecord item) {
    // No dirty bit is set and no rebind is requested.
    this.item = item;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The snapshot stays inside the lock block, and clearing the flags is its only effect;
      // afterwards hasPendingBindings returns false.
      long dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // batch finished
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
