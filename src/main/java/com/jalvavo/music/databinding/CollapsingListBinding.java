/*
 * Binds a collapsing-toolbar video list layout to a VideoListViewModel using the Android data
 * binding library. The constructor resolves 22 views into an array with mapBindings, passes them
 * by index to the VideoListBinding superclass and then marks everything dirty. setViewModel ORs a
 * bit into dirtyFlags and requests a rebind. executeBindings later snapshots and clears those
 * flags under the object lock, then pushes the view model's subtitle, title and adapter into the
 * two text views and the recycler view. With a null view model, both texts are set to null and a
 * null adapter is passed.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.music.free.online.infinity.R;

public class CollapsingListBinding extends VideoListBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps layout ids to slots in the bindings array; slots 0 to 3 (root, subtitle, title,
	 * recycler view) are not listed here, yet the constructor still reads them from the array.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.appbar_layout, 4);
		sViewsWithIds.put(R.id.CollapsingToolbar_layout, 5);
		sViewsWithIds.put(R.id.bg_layout, 6);
		sViewsWithIds.put(R.id.title_foreground, 7);
		sViewsWithIds.put(R.id.content_layout, 8);
		sViewsWithIds.put(R.id.title_iv, 9);
		sViewsWithIds.put(R.id.play_layout, 10);
		sViewsWithIds.put(R.id.play_list_layout, 11);
		sViewsWithIds.put(R.id.like_layout, 12);
		sViewsWithIds.put(R.id.like, 13);
		sViewsWithIds.put(R.id.like_text, 14);
		sViewsWithIds.put(R.id.list_error, 15);
		sViewsWithIds.put(R.id.error_image, 16);
		sViewsWithIds.put(R.id.error_summary, 17);
		sViewsWithIds.put(R.id.view_retry, 18);
		sViewsWithIds.put(R.id.video_list_loading_layout, 19);
		sViewsWithIds.put(R.id.video_list_loading, 20);
		sViewsWithIds.put(R.id.tool_bar, 21);
	}
	// views
	private final RelativeLayout rootLayout;

	public CollapsingListBinding(final DataBindingComponent bindingComponent, final View root) {
		// 22 is the array size: the highest slot used is 21, so indices 0 to 21 must fit.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
	}
	private CollapsingListBinding(final android.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
		// Each cast picks a view by slot, in the superclass constructor's parameter order rather
		// than slot order; a mismatch assigns the wrong view to a field or throws
		// ClassCastException.
		super(bindingComponent, root, 0
			, (android.support.design.widget.CollapsingToolbarLayout) bindings[5]
			, (android.support.design.widget.AppBarLayout) bindings[4]
			, (android.widget.RelativeLayout) bindings[6]
			, (android.widget.RelativeLayout) bindings[8]
			, (android.widget.TextView) bindings[2]
			, (android.widget.ImageView) bindings[16]
			, (android.widget.TextView) bindings[17]
			, (android.widget.ImageView) bindings[13]
			, (android.widget.RelativeLayout) bindings[12]
			, (android.widget.TextView) bindings[14]
			, (android.widget.LinearLayout) bindings[15]
			, (android.widget.LinearLayout) bindings[10]
			, (android.widget.RelativeLayout) bindings[11]
			, (android.widget.ImageView) bindings[7]
			, (com.jalvavo.music.views.SimpleImageView) bindings[9]
			, (android.widget.TextView) bindings[1]
			, (android.support.v7.widget.Toolbar) bindings[21]
			, (com.jalvavo.music.views.LinearRecyclerView) bindings[3]
			, (com.jalvavo.music.views.loadingview.AVLoadingIndicatorView) bindings[20]
			, (android.widget.RelativeLayout) bindings[19]
			, (android.widget.TextView) bindings[18]
			);
		// Clears the tags only on the views that receive bound values (slots 0 to 3), after the
		// mapping has located them.
		this.subtitle.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.title.setTag(null);
		this.recyclerView.setTag(null);
		// Records this binding on the root view so the binding can later be looked up from that
		// view.
		setRootTag(root);
		// Runs last so that every field, including rootLayout, is assigned before the first rebind
		// is scheduled.
		invalidateAll();
	}

	/**
	 * Replaces the flags with 0x2, the full-invalidate bit, rather than OR-ing. The 0x3 mask in
	 * executeBindings includes this bit, so this call alone refreshes all three bound views.
	 */
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit counts as pending, including the all-ones starting value.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only id 19 is accepted; any other id returns false. A value of the wrong type under id
		// 19 throws ClassCastException.
		if (19 == variableId) {
			setViewModel((com.jalvavo.music.viewmodels.VideoListViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	public void setViewModel(@Nullable com.jalvavo.music.viewmodels.VideoListViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			// Bit 0x1 marks a view model change; the notify and rebind request follow so the next
			// pass rereads its fields.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered (the local field count passed up is 0), so no change
		// is ever reported here.
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and clearing under the lock means a setter running during this pass sets
			// bits for the next pass instead of losing them.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String viewModelSubtitle = null;
		java.lang.String viewModelTitle = null;
		com.jalvavo.music.fragments.VideoListAdapter viewModelAdapter = null;
		com.jalvavo.music.viewmodels.VideoListViewModel viewModel = this.viewModel;

		// Mask 0x3 covers both the view model bit and the full-invalidate bit. For example, after
		// setViewModel alone the flags are 0x1, 0x1 & 0x3 = 1, so the views are rebound.
		if ((dirtyFlags & 0x3L) != 0) {
			if (viewModel != null) {
				// read viewModel.subtitle
				viewModelSubtitle = viewModel.subtitle;
				// read viewModel.title
				viewModelTitle = viewModel.title;
				// read viewModel.adapter
				viewModelAdapter = viewModel.adapter;
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitle);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
			// The view model's static adapter hook receives the recycler view and the adapter,
			// which is null when no view model is set.
			com.jalvavo.music.viewmodels.VideoListViewModel.bindAdapter(this.recyclerView, viewModelAdapter);
		}
	}
	// dirty flag
	private  long dirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel
		flag 1 (0x2L): null
	flag mapping end*/
}
