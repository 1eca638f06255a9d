/*
 * Abstract base for a song card binding: it stores a CardView, an image and two text views passed
 * in by a subclass. It also holds a protected SongCardViewModel item that subclasses set, and read
 * when the card is clicked. The constructor takes its parameters in the order card, image,
 * subtitle, title.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.homestyle.SongCardViewModel;

public abstract class MusicCardBaseBinding extends ViewDataBinding {

    public final CardView card;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;

    protected MusicCardBaseBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.CardView card
        , android.widget.ImageView image
        , android.widget.TextView subtitle
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }
    protected SongCardViewModel item;

}
