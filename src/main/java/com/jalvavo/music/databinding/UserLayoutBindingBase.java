/*
 * Abstract base for the user layout binding: it holds, as public final fields, the eleven views
 * passed in by the subclass constructor, plus the TaskViewModel field that setUser fills and
 * executeBindings reads.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.module.user.home.TaskViewModel;
import com.jalvavo.music.views.ChronometerView;
import com.jalvavo.music.views.DragLayout;

public abstract class UserLayoutBindingBase extends ViewDataBinding {

    /**
     * Null until setUser runs, and both executeBindings and the left-icon callback check it for
     * null before use.
     */
    protected TaskViewModel userViewModel;

    public final View barBgView;

    /**
     * Filled from slot 4; its click listener forwards to the view model's onTimerClick.
     */
    public final ChronometerView chronometerView;

    public final ConstraintLayout rootLayout;

    public final DragLayout dragLayout;

    public final ImageView newMsgIcon;

    public final RecyclerView recyclerView;

    public final ConstraintLayout toolBar;

    public final TextView chronometerTimeText;

    /**
     * Filled from slot 1; it receives the user data's email on each bind that touches the title.
     */
    public final TextView titleText;

    /**
     * Filled from slot 3; a click runs openMessages through the shared callback.
     */
    public final ImageView leftIcon;

    /**
     * Filled from slot 2; its click listener forwards to onOpenFragment.
     */
    public final ImageView rightIcon;

    protected UserLayoutBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View barBgView
            , ChronometerView chronometerView
            , ConstraintLayout rootLayout
            , DragLayout dragLayout
            , ImageView newMsgIcon
            , RecyclerView recyclerView
            , ConstraintLayout toolBar
            , TextView chronometerTimeText
            , TextView titleText
            , ImageView leftIcon
            , ImageView rightIcon
            ) {
        super(bindingComponent, root, localFieldCount);
        this.barBgView = barBgView;
        this.chronometerView = chronometerView;
        this.rootLayout = rootLayout;
        this.dragLayout = dragLayout;
        this.newMsgIcon = newMsgIcon;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.chronometerTimeText = chronometerTimeText;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

}
