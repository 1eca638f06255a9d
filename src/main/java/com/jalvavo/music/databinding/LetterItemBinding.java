/*
 * Binds a LetterItemModel to a row of three texts and routes a click on the inner ConstraintLayout
 * to the model's onItemClick. The constructor maps six views, hands five to LetterItemBindingBase
 * and keeps the outer root itself. It then builds one click callback and invalidates.
 * executeBindings writes the texts when bit 0x1 or 0x2 is set, but attaches the listener only on
 * 0x2, so a new model keeps the listener already in place.
 */
package com.jalvavo.music.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.generated.callback.ClickListener;
import com.jalvavo.music.module.letter.item.LetterItemModel;
import com.music.free.online.infinity.R;

/**
 * Binds a LetterItemModel to three texts and a row click. Bit 0x1 marks the model as changed and
 * 0x2 forces a full rebind. Clicks arrive through ClickListener.ClickHandler.
 */
public class LetterItemBinding extends LetterItemBindingBase implements ClickListener.ClickHandler {

  private static final IncludedLayouts includes = null;
  /**
   * Only the avatar has an id entry, at slot 5; the other five views fill slots 0 through 4.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.iv_letter_img, 5);
  }

  /**
   * The outer root from slot 0. The base's rootLayout is the inner layout at slot 2, which is the
   * one that takes clicks.
   */
  private final ConstraintLayout rootLayout2;
  /**
   * Built once and final, so onClick reads this.viewModel at click time instead of capturing a
   * model.
   */
  private final View.OnClickListener clickCallback;
  private long dirtyFlags = -1;

  public LetterItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private LetterItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base constructor's order: 2 inner layout, 5 avatar, 4 title, 3 subtitle, 1
    // time.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ImageView) bindings[5],
        (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
    this.rootLayout.setTag(null);
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.timeText.setTag(null);

    setRootTag(root);
    // Created once, after the views are set. The 1 passed here comes back as onClick's
    // position, which ignores it.
    clickCallback = new com.jalvavo.music.generated.callback.ClickListener(this, 1);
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
    if (18 == variableId) {
      setViewModel((LetterItemModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(LetterItemModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies id 18 and schedules the pass that refills the three texts.
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.jalvavo.music.module.letter.item.LetterItemModel viewModel = this.viewModel;

    String viewModelFormattedTime = null;
    java.lang.String viewModelTitle = null;
    java.lang.String viewModelContent = null;
    // Mask 0x3 means a new model or a full invalidation; with a null model all three texts are
    // cleared.
    if ((dirtyFlags & 0x3) != 0) {

      if (viewModel != null) {
        // read viewModel.getFormattedTime()
        viewModelFormattedTime = viewModel.getFormattedTime();
        // read viewModel.getTitle()
        viewModelTitle = viewModel.getTitle();
        // read viewModel.getContent()
        viewModelContent = viewModel.getContent();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x2) != 0) {

      // Runs only on a full invalidation (0x2). For example, setViewModel alone gives flags 0x1,
      // so this is skipped and the listener from the first pass stays.
      this.rootLayout.setOnClickListener(clickCallback);
    }
    if ((dirtyFlags & 0x3) != 0) {

      // The texts cross over: titleText shows the content, subtitleText the formatted time, and
      // timeText the title.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelContent);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelFormattedTime);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTitle);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onClick(int position, View view) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // Reads the field at click time; if no model has been set yet, the click does nothing.
    com.jalvavo.music.module.letter.item.LetterItemModel viewModel = this.viewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onItemClick();
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
