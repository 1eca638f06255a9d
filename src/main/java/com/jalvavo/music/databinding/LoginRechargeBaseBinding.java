package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.task.CheckInViewModel;
import com.jalvavo.music.views.CheckLoginView;

/**
 * Views of the daily check-in task row (item_login_task). The constructor takes the views in the order
 * LoginRechargeBinding passes them (the seven day slots among them); views that only the layout needs get no field.
 */
public abstract class LoginRechargeBaseBinding extends ViewDataBinding {
    public final CheckLoginView checkLoginView;
    public final ImageView itemIcon;
    public final TextView itemDescription;

    protected CheckInViewModel viewModel;

    protected LoginRechargeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CheckLoginView checkLoginView, TextView loginLine, ImageView moneyIcon, TextView num1, TextView num2,
            TextView num3, TextView num4, TextView num5, TextView num6, TextView num7, ImageView radio1,
            RelativeLayout radio1Layout, ImageView radio2, RelativeLayout radio3Layout, RelativeLayout radio4Layout,
            RelativeLayout radio5Layout, RelativeLayout radio6Layout, RelativeLayout radio7Layout,
            RelativeLayout radio2Layout, ImageView radio3, ImageView radio4, ImageView radio5, ImageView radio6,
            ImageView radio7, ImageView itemIcon, TextView itemDescription) {
        super(bindingComponent, root, localFieldCount);
        this.checkLoginView = checkLoginView;
        this.itemIcon = itemIcon;
        this.itemDescription = itemDescription;
    }
}
