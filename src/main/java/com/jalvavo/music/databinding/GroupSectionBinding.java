/*
 * Connects a section layout, a titled group holding a RecyclerView, to a GroupViewModel item. The
 * constructor resolves four views through the id map, passes the container, recycler view and
 * title text view to RecyclerSectionBinding, and marks the binding dirty. setItem only stores the
 * item: it sets no dirty bit and requests no rebind. executeBindings only snapshots and clears the
 * flags, so binding never writes to any of the views.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.music.free.online.infinity.R;

public class GroupSectionBinding extends RecyclerSectionBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.group_title, 1);
		sViewsWithIds.put(R.id.tv_title, 2);
		sViewsWithIds.put(R.id.recyclerView, 3);
	}
	// views
	private final ConstraintLayout rootLayout;

	public GroupSectionBinding(final DataBindingComponent bindingComponent, final View root) {
		// Size 4 covers the root in slot 0 plus the three mapped ids in slots 1 to 3.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private GroupSectionBinding(final android.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
		// Arguments follow the superclass order (container, recyclerView, title), so slot 3 is
		// passed before slot 2.
		super(bindingComponent, root, 0
			, (android.widget.RelativeLayout) bindings[1]
			, (android.support.v7.widget.RecyclerView) bindings[3]
			, (android.widget.TextView) bindings[2]
			);
		this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x2L;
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
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only id 18 is accepted; any other id returns false.
		if (18 == variableId) {
			setItem((com.jalvavo.music.homestyle.GroupViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	public void setItem(@Nullable com.jalvavo.music.homestyle.GroupViewModel Item) {
		this.item = Item;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			// The flags are consumed here, but no branch reads them.
			this.dirtyFlags = 0;
		}
	}
	// dirty flag
	private  long dirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): item
		flag 1 (0x2L): null
	flag mapping end*/
}
