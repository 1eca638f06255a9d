/*
 * Binds one genre row: the genre's name goes into the title text view, and a click on the
 * container passes the current fragment and genre to the view model's onGenreClick. Each of the
 * three setters ORs its own bit into dirtyFlags and requests a rebind. executeBindings snapshots
 * and clears the flags, sets the title only when the genre or full-invalidate bit is present, and
 * installs the click listener only on a full invalidate. onClick reads the fields at click time,
 * so it uses whatever values were set most recently.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class GenreItemBinding extends GenreItemBaseBinding implements com.jalvavo.music.generated.callback.ClickListener.ClickHandler {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		// With no id map, both views (slots 0 and 1) are found without an id lookup, which is why
		// mapBindings is given a size of 2.
		sViewsWithIds = null;
	}
	// listeners
	private final View.OnClickListener mCallback5;

	public GenreItemBinding(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private GenreItemBinding(final android.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.RelativeLayout) bindings[0]
			, (android.widget.TextView) bindings[1]
			);
		this.container.setTag(null);
		this.title.setTag(null);
		setRootTag(root);
		// listeners
		mCallback5 = new com.jalvavo.music.generated.callback.ClickListener(this, 1);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized(this) {
				// Here the full-invalidate bit is 0x8, the highest of four flags, not 0x2 as in
				// the single-variable bindings.
				dirtyFlags = 0x8L;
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
		// Three ids are accepted (1, 48 and 69); any other id returns false.
		if (1 == variableId) {
			setViewModel((com.jalvavo.music.viewmodels.GenresViewModel) variable);
		}
		else if (48 == variableId) {
			setGenre((music.commonlibrary.datasource.bean.DbGenres) variable);
		}
		else if (69 == variableId) {
			setFragment((com.jalvavo.music.fragments.GenreListFragment) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	public void setViewModel(@Nullable com.jalvavo.music.viewmodels.GenresViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	public void setGenre(@Nullable music.commonlibrary.datasource.bean.DbGenres Genre) {
		this.genre = Genre;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(48);
		super.requestRebind();
	}
	@Override
	public void setFragment(@Nullable com.jalvavo.music.fragments.GenreListFragment Fragment) {
		this.fragment = Fragment;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(69);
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
		java.lang.String genreTitle = null;
		com.jalvavo.music.viewmodels.GenresViewModel viewModel = this.viewModel;
		music.commonlibrary.datasource.bean.DbGenres genre = this.genre;
		com.jalvavo.music.fragments.GenreListFragment fragment = this.fragment;

		// Mask 0xa is 0x8 | 0x2, so the title updates on a full invalidate or a genre change.
		// Setting only the view model and fragment gives 0x5, and 0x5 & 0xa = 0, so the title is
		// left alone.
		if ((dirtyFlags & 0xaL) != 0) {
			if (genre != null) {
				// read genre.title
				genreTitle = genre.name;
			}
		}
		// The listener is attached only on a full invalidate; later fragment or view model changes
		// need no reattach because onClick reads the fields live.
		if ((dirtyFlags & 0x8L) != 0) {

			this.container.setOnClickListener(mCallback5);
		}
		if ((dirtyFlags & 0xaL) != 0) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.title, genreTitle);
		}
	}
	// Listener Stub Implementations
	@Override
	public final void onClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
		// genre
		music.commonlibrary.datasource.bean.DbGenres genre = this.genre;
		// fragment
		com.jalvavo.music.fragments.GenreListFragment fragment = this.fragment;
		// viewModel
		com.jalvavo.music.viewmodels.GenresViewModel viewModel = this.viewModel;
		// viewModel != null
		boolean viewModelJavaLangObjectNull = false;



		// With a null view model the click is ignored; fragment and genre are passed on even when
		// null.
		viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {




			viewModel.onGenreClick(fragment, genre);
		}
	}
	// dirty flag
	private  long dirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel
		flag 1 (0x2L): genre
		flag 2 (0x4L): fragment
		flag 3 (0x8L): null
	flag mapping end*/
}
