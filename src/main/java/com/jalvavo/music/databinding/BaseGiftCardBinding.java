/*
 * Base for the gift card letter binding: the constructor receives fifteen views in a fixed order
 * and keeps only the description text and the exchange and receive buttons as fields.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.module.letter.list.LettersRedeemModel;

/**
 * Views of a gift card letter (fragment_letters_detail). The constructor takes the views in the order
 * GiftCardExchangeBinding passes them; views that only the layout needs get no field.
 */
public abstract class BaseGiftCardBinding extends ViewDataBinding {
    public final TextView descText;
    public final TextView exchangeButton;
    public final TextView receiveButton;

    /**
     * Left for subclasses to set; nothing in this class reads it.
     */
    protected LettersRedeemModel viewModel;

    /**
     * Argument order matters: receiveButton comes before exchangeButton here, the reverse of the
     * field order, and both are TextViews, so swapped arguments would still compile but put each
     * button in the other's field.
     */
    protected BaseGiftCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ConstraintLayout exchangeGroup, ConstraintLayout normalGroup, ConstraintLayout payAccountGroup,
            ImageView cardImage, LinearLayout detailLayout, TextView descText, TextView exchangeDesc,
            TextView cardCode, TextView receiveButton, TextView exchangeButton, TextView cardTitle,
            TextView payDesc, TextView payTitle, TextView normalTitle, TextView exchangeTitle) {
        super(bindingComponent, root, localFieldCount);
        this.descText = descText;
        this.receiveButton = receiveButton;
        this.exchangeButton = exchangeButton;
    }
}
