/*
 * Connects an invite screen layout to a WakeupViewModel through ListPageBinding. Slots 1 to 4 hold
 * the list, friends icon, description text and invite text. The constructor passes them as image,
 * recyclerView, title and subtitle, so the base's title field gets the invite text (slot 4) and
 * subtitle gets the description (slot 3). Setting the view model under id 18 only stores it, and
 * executeBindings clears the flags without touching any view.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.music.free.online.infinity.R;

public class InviteBinding2 extends ListPageBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rv_list, 1);
		sViewsWithIds.put(R.id.iv_friends_icon, 2);
		sViewsWithIds.put(R.id.tv_invite_desc, 3);
		sViewsWithIds.put(R.id.tv_invite, 4);
	}
	// views
	private final RelativeLayout rootLayout;

	public InviteBinding2(final DataBindingComponent bindingComponent, final View root) {
		// Size 5 is the root in slot 0 plus the four mapped ids in slots 1 to 4.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private InviteBinding2(final android.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[2]
			, (com.jalvavo.music.views.LinearRecyclerView) bindings[1]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[3]
			);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized(this) {
				// hasPendingBindings reports true until the next pass clears this bit.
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
			setViewModel((com.jalvavo.music.viewmodels.wakeup.WakeupViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	public void setViewModel(@Nullable com.jalvavo.music.viewmodels.wakeup.WakeupViewModel ViewModel) {
		// Stores only; no dirty bit or rebind request follows.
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
