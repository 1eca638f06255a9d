/*
 * Holds an image-and-title item layout together with a GenreItemViewModel. The constructor maps
 * three views (the root plus the image and text ids), passes the image and title to
 * ImageTextItemBaseBinding, and invalidates. Variable id 18 is routed to setViewModel, which only
 * stores the value without flagging a change or requesting a rebind. executeBindings just clears
 * the pending flags, so the view model never writes to the views here.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.music.free.online.infinity.R;

public class ImageTextItemBinding extends ImageTextItemBaseBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.genres_item_image, 1);
		sViewsWithIds.put(R.id.genres_item_text, 2);
	}
	// views
	private final RelativeLayout rootLayout;

	public ImageTextItemBinding(final DataBindingComponent bindingComponent, final View root) {
		// Size 3 is the root in slot 0 plus the ids mapped to slots 1 and 2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ImageTextItemBinding(final android.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
			, (android.widget.TextView) bindings[2]
			);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized(this) {
				// hasPendingBindings stays true from here until the next pass clears this bit.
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
		// Only id 18 is accepted; a value of another type under it throws ClassCastException.
		if (18 == variableId) {
			setViewModel((com.jalvavo.music.viewmodels.GenreItemViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	public void setViewModel(@Nullable com.jalvavo.music.viewmodels.GenreItemViewModel ViewModel) {
		// No bit is set and no rebind is requested, so hasPendingBindings stays false after this
		// call.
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
