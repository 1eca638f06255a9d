/*
 * Abstract data-binding holder for a task row. It keeps final references to the flag, icon and
 * points images, to the title, points, subtitle and templates texts and to a Chronometer timer,
 * plus the CountdownItem variable that a subclass binds.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.module.user.home.CountdownItem;
import com.jalvavo.music.views.task.Chronometer;

public abstract class TaskItemBinding extends ViewDataBinding {
    // views
    public final ImageView ivFlag;
    public final ImageView ivIcon;
    public final ImageView ivPoints;
    public final TextView tvTitle;
    public final Chronometer timer;
    public final TextView tvPoints;
    public final TextView tvSubtitle;
    public final TextView tvTemplates;
    // variables
    protected CountdownItem mTaskInfo;

    /**
     * The views arrive already resolved, in parameter order, from the subclass constructor.
     */
    protected TaskItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivFlag, ImageView ivIcon, ImageView ivPoints, TextView tvTitle, Chronometer timer
        , TextView tvPoints, TextView tvSubtitle, TextView tvTemplates
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFlag = ivFlag;
        this.ivIcon = ivIcon;
        this.ivPoints = ivPoints;
        this.tvTitle = tvTitle;
        this.timer = timer;
        this.tvPoints = tvPoints;
        this.tvSubtitle = tvSubtitle;
        this.tvTemplates = tvTemplates;
    }
    /**
     * TaskPointsBinding implements this by storing mTaskInfo, setting dirty bit 0x4 and requesting
     * a rebind.
     */
    public abstract void setTaskInfo(CountdownItem TaskInfo);
}
