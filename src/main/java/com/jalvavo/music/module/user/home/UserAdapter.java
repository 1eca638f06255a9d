/*
 * RecyclerView adapter for the wallet page rows, which are UserItems in the inherited items list.
 * An item's type picks the layout, and each row binds itself through UserItem.bind. It also
 * removes rows by key and finds task rows by task name for TaskViewModel.
 */
package com.jalvavo.music.module.user.home;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvavo.music.viewmodels.library.adapter.BaseBindingAdapter;
import com.jalvavo.music.viewmodels.task.TaskBaseViewModel;
import com.jalvavo.music.views.holder.BindingViewHolder;
import com.jalvavo.music.views.holder.BindingViewHolder2;
import com.music.free.online.infinity.R;

import java.util.Iterator;

public class UserAdapter extends BaseBindingAdapter {

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        bindItemData((BindingViewHolder) holder, (UserItem) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemAt((BindingViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent,viewType);
    }

    /**
     * Only types 1, 2 and 3 get a holder, so every item's type must be one of these.
     */
    public BindingViewHolder<ViewDataBinding> createItemView(final ViewGroup parent, int viewType) {
        ViewDataBinding binding = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                binding = DataBindingUtil.inflate(inflater, R.layout.item_user_top, parent, false);
                return new BindingViewHolder2<>(binding,this);
            case 2:
                binding = DataBindingUtil.inflate(inflater, R.layout.item_user_banner, parent,false);
                return new BindingViewHolder2<>(binding,this);
            case 3:
                binding = DataBindingUtil.inflate(inflater, R.layout.item_user_task, parent, false);
                return new BindingViewHolder2<>(binding,this);
        }
        return null;
    }

    /**
     * The item is looked up by position in the shared list on each bind.
     */
    public void bindItemAt(BindingViewHolder<ViewDataBinding> holder, int position) {
        UserItem item = (UserItem) items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemViewType(int position) {
        return ((UserItem) items.get(position)).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void bindItemData(BindingViewHolder<ViewDataBinding> holder, UserItem item) {
        item.bind(holder.binding);
    }

    /**
     * Removes only the first row whose key equals the given one; rows with a null key, such as the
     * wallet card, never match. E.g. with [wallet, CheckIn, BindEmail], removeItem("BindEmail")
     * reaches i = 2, notifies 2 and removes it.
     */
    public void removeItem (String key) {
        Iterator<UserItem> iterator = items.listIterator();
        int i = -1;
        while (iterator.hasNext()) {
            UserItem item = iterator.next();
            i ++;
            if (key.equals(item.key)) {
                // The notified index is the row's position before removal.
                notifyItemRemoved(i);
                iterator.remove();
                break;
            }
        }
    }

    // Falls back to position 1 when no task carries the given name
    public int findTaskIndex (String key) {
        // Only type-3 rows are checked, and each is cast to CountdownItem, so every type-3 item
        // must be one. Position 1 is the first row after the wallet card.
        for (int i = 0; i < items.size(); i ++) {
            UserItem item = (UserItem) items.get(i);
            if (item.type == 3) {
                TaskBaseViewModel taskBaseViewModel = ((CountdownItem)item).getViewModel(TaskBaseViewModel.class);
                if (taskBaseViewModel.getTaskUIInfo().getName().equals(key)) {
                    return i;
                }
            }
        }
        return 1;
    }

    /**
     * Same match as findTaskIndex, but returns the row, or null when none matches.
     */
    public CountdownItem findTask (String key) {
        for (int i = 0; i < items.size(); i ++) {
            UserItem item = (UserItem) items.get(i);
            if (item.type == 3) {
                CountdownItem taskItem = (CountdownItem) item;
                TaskBaseViewModel taskBaseViewModel = taskItem.getViewModel(TaskBaseViewModel.class);
                if (taskBaseViewModel.getTaskUIInfo().getName().equals(key)) {
                    return taskItem;
                }
            }
        }
        return null;
    }
}
