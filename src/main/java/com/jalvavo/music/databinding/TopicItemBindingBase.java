/*
 * Abstract base for the topic item binding that keeps the four views passed in by the subclass
 * constructor, plus the TopicViewModel field that setViewModel fills and executeBindings reads.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.TopicViewModel;

public abstract class TopicItemBindingBase extends ViewDataBinding {

    protected TopicViewModel viewModel;

    /**
     * Receives the root view from binding slot 0, and the subclass sets this view's click
     * listener.
     */
    public final RelativeLayout topicImageParent;

    public final ImageView topicImage;

    /**
     * Receives the view with id topic_image_parent from slot 2.
     */
    public final CardView topicCard;

    public final TextView topicTitle;

    protected TopicItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout topicImageParent
            , ImageView topicImage
            , CardView topicCard
            , TextView topicTitle
            ) {
        super(bindingComponent, root, localFieldCount);
        this.topicImageParent = topicImageParent;
        this.topicImage = topicImage;
        this.topicCard = topicCard;
        this.topicTitle = topicTitle;
    }

}
