/*
 * Binds a topic item to a TopicViewModel: the topic's title goes into a TextView, and clicks on
 * the root RelativeLayout go to the view model's onItemClick. setViewModel sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. When either bit is set, executeBindings reads the topic, rebinds one
 * reused click listener and writes the title. The listener is a nested class that is created once
 * and then rebound on each pass instead of being allocated again.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.free.online.infinity.R;

import com.jalvavo.music.viewmodels.TopicViewModel;

import music.commonlibrary.cloudDataSource.CloudTopic;

public class TopicItemBinding extends TopicItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 and 3 are filled by id. The constructor passes slot 2 as topicCard and slot 3 as
        // topicImage, while slots 0 (the root) and 1 (the title) come from layout tags.
        sViewsWithIds.put(R.id.topic_image_parent, 2);
        sViewsWithIds.put(R.id.topic_image, 3);
    }

    private TopicClickListener listener;

    private long mDirtyFlags = -1L;

    public TopicItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TopicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
,(RelativeLayout) bindings[0]
                , (ImageView) bindings[3]
                , (CardView) bindings[2]
                , (TextView) bindings[1]
        );
        // Only the two tag-mapped views have their tags cleared here.
        this.topicImageParent.setTag(null);
        this.topicTitle.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (44 == variableId) {
            setViewModel((TopicViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TopicViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topicTitley = null;
        TopicViewModel viewModel = this.viewModel;
        com.jalvavo.music.databinding.TopicItemBinding.TopicClickListener androidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read topic
                CloudTopic topic = viewModel.topic;

                // The listener is created once and kept in a field, so later passes reuse the same
                // object and only swap its view model.
                if (listener == null) {
                    listener = new TopicClickListener();
                }

                androidViewViewOnClickListener = listener.bind(viewModel);

                // A null topic gives a null title, which is still passed to setText.
                topicTitley = (topic) != (null)
                        ?topic.title
                        :null;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When the view model is null, both values stay null, so the click listener is removed
            // and the title is set to null.
            this.topicImageParent.setOnClickListener(androidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.topicTitle, topicTitley);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class TopicClickListener implements View.OnClickListener{
        private TopicViewModel value;
        /**
         * Returns null for a null view model so the view would get no listener. executeBindings
         * only calls it with a non-null view model.
         */
        public TopicClickListener bind(TopicViewModel value ) {
            this.value = value;
            return (value) == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0); 
        }
    }
}
