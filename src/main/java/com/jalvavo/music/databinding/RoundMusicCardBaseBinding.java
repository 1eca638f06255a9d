/*
 * Abstract base for a round-image song card binding: it stores a CardView, a SimpleRoundImageView
 * and two text views from a subclass, plus a protected SongCardViewModel item. The constructor
 * takes its parameters in the order card, roundImage, subtitle, title.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import com.jalvavo.music.homestyle.SongCardViewModel;
import com.jalvavo.music.views.SimpleRoundImageView;

public abstract class RoundMusicCardBaseBinding extends ViewDataBinding {

    public final CardView card;
    public final SimpleRoundImageView roundImage;
    public final TextView subtitle;
    public final TextView title;

    protected RoundMusicCardBaseBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.v7.widget.CardView card
        , com.jalvavo.music.views.SimpleRoundImageView roundImage
        , android.widget.TextView subtitle
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.roundImage = roundImage;
        this.subtitle = subtitle;
        this.title = title;
    }
    protected SongCardViewModel item;

}
