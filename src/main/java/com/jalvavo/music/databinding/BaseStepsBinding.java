/*
 * Declares an abstract data-binding base that holds fifteen view references and leaves binding of
 * a VerifyCodeViewModel to subclasses. The constructor stores each view exactly as it is passed
 * in, and the protected model and view fields are left for subclass code to fill. Subclasses that
 * implement setViewModel decide how the stored views react to the model.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.VerifyCodeViewModel;

public abstract class BaseStepsBinding extends ViewDataBinding {

    public final EditText accountEdit;

    public final ImageView iconImage;

    public final RelativeLayout headerLayout;

    public final View topLine;

    public final ImageView stepIcon;

    public final View bottomLine;

    public final EditText phoneEdit;

    public final ImageView phoneIcon;

    public final View passLine;

    public final EditText payEdit;

    public final EditText payConfirmEdit;

    public final ImageView checkIcon;

    public final RelativeLayout detailLayout;

    public final View footerLine;

    public final TextView titleText;
    /**
     * Not assigned here; it stays null until subclass code stores a model.
     */
    protected VerifyCodeViewModel mViewModel;
    protected View mView;
    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable registration slots the
     * subclass can use. The view arguments are not checked, so a null argument leaves that public
     * field null.
     */
    protected BaseStepsBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , EditText accountEdit, ImageView iconImage, RelativeLayout headerLayout, View topLine
        , ImageView stepIcon, View bottomLine, EditText phoneEdit, ImageView phoneIcon, View passLine
        , EditText payEdit, EditText payConfirmEdit, ImageView checkIcon, RelativeLayout detailLayout
        , View footerLine, TextView titleText) {
        super(bindingComponent, root_, localFieldCount);
        this.accountEdit = accountEdit;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.topLine = topLine;
        this.stepIcon = stepIcon;
        this.bottomLine = bottomLine;
        this.phoneEdit = phoneEdit;
        this.phoneIcon = phoneIcon;
        this.passLine = passLine;
        this.payEdit = payEdit;
        this.payConfirmEdit = payConfirmEdit;
        this.checkIcon = checkIcon;
        this.detailLayout = detailLayout;
        this.footerLine = footerLine;
        this.titleText = titleText;
    }
    /**
     * Implementations receive the model to bind; the base class gives no rule about null.
     */
    public abstract void setViewModel(VerifyCodeViewModel viewModel);

}
