/*
 * Abstract base for the grid layout binding: it keeps the grid view passed in by the subclass
 * constructor and the library view model field that setLibraryViewModel fills and executeBindings
 * reads.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvavo.music.views.GridRecycleView;
import com.jalvavo.music.viewmodels.library.LibraryViewModel;

public abstract class GridLayoutBindingBase extends ViewDataBinding {

    protected LibraryViewModel libraryViewModel;

    public final GridRecycleView gridView;

    protected GridLayoutBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , GridRecycleView gridView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.gridView = gridView;
    }

    public abstract void setLibraryViewModel(LibraryViewModel ViewModel);

}
