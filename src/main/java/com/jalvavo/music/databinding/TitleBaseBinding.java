/*
 * Abstract base holding the views of a song list screen with a title header as public final fields
 * set once in the constructor. They are a back view, list-name layout, title text, play-type
 * layout, linear recycler, cover image, shadow layout, title padding and shadow images, and the
 * title view. Subclasses implement setTitleViewModel and setItems, storing a SongListViewModel and
 * a list of DbMusic in the protected fields their binding pass reads.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvavo.music.views.LinearRecyclerView;
import com.jalvavo.music.views.SimpleImageView;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonui.view.BackView;

public abstract class TitleBaseBinding extends ViewDataBinding {

    protected TitleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , BackView back
            , android.widget.LinearLayout listnameLayout, android.widget.TextView titleText
            , android.widget.RelativeLayout playTypeLayout, LinearRecyclerView recyclerView
            , SimpleImageView coverImage, android.widget.RelativeLayout shadowLayout
            , android.widget.ImageView titlePadding, android.widget.ImageView titleShadow, android.widget.RelativeLayout titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        // The parameter back is stored as backView and listnameLayout as listNameLayout; every
        // other parameter keeps its name.
        this.backView = back;
        this.listNameLayout = listnameLayout;
        this.titleText = titleText;
        this.playTypeLayout = playTypeLayout;
        this.recyclerView = recyclerView;
        this.coverImage = coverImage;
        this.shadowLayout = shadowLayout;
        this.titlePadding = titlePadding;
        this.titleShadow = titleShadow;
        this.titleView = titleView;
    }

    public final BackView backView;
    public final android.widget.LinearLayout listNameLayout;
    public final android.widget.TextView titleText;
    public final android.widget.RelativeLayout playTypeLayout;
    public final LinearRecyclerView recyclerView;
    public final SimpleImageView coverImage;
    public final android.widget.RelativeLayout shadowLayout;
    public final android.widget.ImageView titlePadding;
    public final android.widget.ImageView titleShadow;
    public final android.widget.RelativeLayout titleView;

    public abstract void setTitleViewModel(com.jalvavo.music.viewmodels.SongListViewModel titleViewModel);

    protected com.jalvavo.music.viewmodels.SongListViewModel titleViewModel;

    public abstract void setItems(List<DbMusic> items);

    protected List<DbMusic> items;
}
