/*
 * Binds a song card layout so that a tap on its root calls the SongCardViewModel's onItemClick.
 * The constructor maps the card, image and both text views into the MusicCardBaseBinding fields,
 * creates one click listener with source id 1, and invalidates. setItem stores the item, sets bit
 * 0x1 and requests a rebind. executeBindings tests only bit 0x2, so the listener is attached after
 * invalidateAll and an item change updates no view; the click handler reads the item field at tap
 * time.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.music.free.online.infinity.R;

public class MusicCardBinding extends MusicCardBaseBinding implements com.jalvavo.music.generated.callback.ClickListener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.cardView, 1);
		sViewsWithIds.put(R.id.iv_music, 2);
		sViewsWithIds.put(R.id.tv_name, 3);
		sViewsWithIds.put(R.id.tv_des, 4);
	}
	// views
	private final ConstraintLayout rootLayout;
	// listeners
	private final View.OnClickListener mCallback11;

	public MusicCardBinding(final DataBindingComponent bindingComponent, final View root) {
		// Size 5 is the root in slot 0 plus the four mapped ids in slots 1 to 4.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private MusicCardBinding(final android.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
		// Slot 4 goes to the subtitle parameter and slot 3 to title, matching the base
		// constructor's subtitle-before-title order.
		super(bindingComponent, root, 0
			, (android.support.v7.widget.CardView) bindings[1]
			, (android.widget.ImageView) bindings[2]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[3]
			);
		this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// listeners
		mCallback11 = new com.jalvavo.music.generated.callback.ClickListener(this, 1);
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
		if (18 == variableId) {
			setItem((com.jalvavo.music.homestyle.SongCardViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	public void setItem(@Nullable com.jalvavo.music.homestyle.SongCardViewModel Item) {
		this.item = Item;
		synchronized(this) {
			// Bit 0x1 marks the item change, but no branch in executeBindings tests it.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(18);
		super.requestRebind();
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
		com.jalvavo.music.homestyle.SongCardViewModel item = this.item;

		// After construction the flags are 0x2, so the listener is set. After setItem alone they
		// are 0x1, and 0x1 & 0x2 = 0, so nothing is rebound.
		if ((dirtyFlags & 0x2L) != 0) {

			// The listener goes on the root layout, not on the card view.
			this.rootLayout.setOnClickListener(mCallback11);
		}
	}
	// Listener Stub Implementations
	@Override
	public final void onClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
		// item
		com.jalvavo.music.homestyle.SongCardViewModel item = this.item;
		// item != null
		boolean itemJavaLangObjectNull = false;



		// With a null item, a tap does nothing.
		itemJavaLangObjectNull = (item) != (null);
		if (itemJavaLangObjectNull) {


			item.onItemClick();
		}
	}
	// dirty flag
	private  long dirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): item
		flag 1 (0x2L): null
	flag mapping end*/
}
