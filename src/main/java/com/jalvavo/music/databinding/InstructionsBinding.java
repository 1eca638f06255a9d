/*
 * Ties an instructions screen layout to an AwardsStorePresenter through the AwardsStoreBinding
 * base. Six ids place the toolbar, points text, recycler view, instructions title, instructions
 * body and loading indicator into slots 1 to 6. The constructor passes these to the superclass in
 * its parameter order. setVariable accepts id 18 and stores the presenter without setting a dirty
 * bit, and executeBindings only clears flags, so binding never writes to these views.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.music.free.online.infinity.R;

public class InstructionsBinding extends AwardsStoreBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tool_bar, 1);
		sViewsWithIds.put(R.id.tv_points, 2);
		sViewsWithIds.put(R.id.recyclerView, 3);
		sViewsWithIds.put(R.id.tv_instructions_title, 4);
		sViewsWithIds.put(R.id.tv_instructions, 5);
		sViewsWithIds.put(R.id.loading, 6);
	}
	// views
	private final ConstraintLayout rootLayout;

	public InstructionsBinding(final DataBindingComponent bindingComponent, final View root) {
		// Size 7 is the root in slot 0 plus the six mapped slots 1 to 6.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private InstructionsBinding(final android.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
		// Casts follow the superclass parameter order, not slot order: the loading view (6),
		// recycler (3), toolbar (1), instructions body (5), instructions title (4) and points (2).
		super(bindingComponent, root, 0
			, (com.jalvavo.music.views.loadingview.AVLoadingIndicatorView) bindings[6]
			, (android.support.v7.widget.RecyclerView) bindings[3]
			, (android.support.v7.widget.Toolbar) bindings[1]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[4]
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
		// Only id 18 is accepted; a value that is not an AwardsStorePresenter throws
		// ClassCastException.
		if (18 == variableId) {
			setViewModel((com.jalvavo.music.module.awards.AwardsStorePresenter) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	public void setViewModel(@Nullable com.jalvavo.music.module.awards.AwardsStorePresenter ViewModel) {
		// Stores only; no dirty bit or rebind follows, so a new presenter changes nothing on
		// screen by itself.
		this.viewModel = ViewModel;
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
			// Flags are cleared but not tested, so this pass has no effect beyond ending the
			// pending state.
			this.dirtyFlags = 0;
		}
	}
	// dirty flag
	private  long dirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel
		flag 1 (0x2L): null
	flag mapping end*/
}
