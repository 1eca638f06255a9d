/*
 * Abstract base for a search result row, exposing the row's title, description, image, title
 * layout and video icon views. It also holds the five values that a subclass must store through
 * its setters: the result list, the current item, the result handler, the search view model and
 * the fragment.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.fragments.SearchFragment;
import com.jalvavo.music.models.beans.LibraryItem;
import com.jalvavo.music.viewmodels.SearchResultHandler;
import com.jalvavo.music.viewmodels.SearchViewModel;
import com.jalvavo.music.views.SimpleImageView;

import java.util.List;

public abstract class SearchSongsBinding extends ViewDataBinding {

  /**
   * The result list that the shown item belongs to; it is passed along with that item when the row
   * is clicked.
   */
  protected List<LibraryItem> songs;

  protected SearchFragment fragment;

  protected LibraryItem song;

  /**
   * Handles row and video icon clicks; when null, a click does nothing.
   */
  protected SearchResultHandler viewModel;

  protected SearchViewModel itemViewModel;

  public final TextView songDes;

  public final SimpleImageView songImage;

  public final TextView songTitle;

  public final LinearLayout songTitleLayout;

  public final ImageView videoLogo;

  /**
   * The views are passed in by the subclass in this parameter order, and stay fixed for the life
   * of the binding.
   */
  protected SearchSongsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
      , TextView songDes
      , SimpleImageView songImage
      , TextView songTitle
      , LinearLayout songTitleLayout
      , ImageView videoLogo
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.songDes = songDes;
    this.songImage = songImage;
    this.songTitle = songTitle;
    this.songTitleLayout = songTitleLayout;
    this.videoLogo = videoLogo;
  }

  public abstract void setSongs(List<LibraryItem> songs);

  public abstract void setViewModel(SearchResultHandler viewModel);

  public abstract void setItemViewModel(SearchViewModel itemViewModel);

  public abstract void setFragment(SearchFragment fragment);

  public abstract void setSong(LibraryItem song);

}
