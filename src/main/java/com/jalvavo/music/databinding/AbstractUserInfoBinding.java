/*
 * Base binding for a user info panel. It holds final references to an avatar, name, coin and level
 * texts, four icons and two layouts, plus a user value that subclasses keep in a protected field.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.models.beans.WakeUpFriend;
import com.jalvavo.music.views.CircleImageView;

public abstract class AbstractUserInfoBinding extends ViewDataBinding {

    public final CircleImageView avatar;
    public final LinearLayout infoLayout;
    public final RelativeLayout rootLayout;
    public final TextView nameText;
    public final TextView coinsText;
    public final TextView levelText;
    protected WakeUpFriend userInfo;
    public final ImageView vipBadge;
    public final ImageView levelIcon;
    public final ImageView coinIcon;
    public final ImageView settingsIcon;
    /**
     * The parameter order differs from the field order: the four image views come first, then the
     * avatar, the two layouts and the three texts. Because the four image view arguments share one
     * type, swapping two of them still compiles but puts the wrong icon in each field.
     */
    protected AbstractUserInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView vipBadge
        , ImageView levelIcon
        , ImageView coinIcon
        , ImageView settingsIcon
        , CircleImageView avatar
        , LinearLayout infoLayout
        , RelativeLayout rootLayout
        , TextView nameText
        , TextView coinsText
        , TextView levelText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.vipBadge = vipBadge;
        this.levelIcon = levelIcon;
        this.coinIcon = coinIcon;
        this.settingsIcon = settingsIcon;
        this.avatar = avatar;
        this.infoLayout = infoLayout;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.coinsText = coinsText;
        this.levelText = levelText;
    }

}
