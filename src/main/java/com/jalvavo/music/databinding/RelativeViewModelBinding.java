/*
 * Abstract base holding the search view model for a clickable layout; subclasses decide how
 * setViewModel stores the model and applies it to views.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvavo.music.viewmodels.SearchViewModel;

public abstract class RelativeViewModelBinding extends ViewDataBinding {

  protected SearchViewModel viewModel;

  protected RelativeViewModelBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount) {
    super(bindingComponent, root_, localFieldCount);
  }

  public abstract void setViewModel(SearchViewModel viewModel);

}
