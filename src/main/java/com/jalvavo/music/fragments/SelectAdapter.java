/*
 * Shows a list of checkbox rows in which position 0 uses the select-all layout and every other
 * position uses the single-item layout. Each row is bound to a CheckboxViewModel from the list
 * given to the constructor. A tap flips that model's checked flag and reports the new state to the
 * SelectListener, with the row's music item for single rows. setListener must be called before any
 * row is tapped, as the click handlers call the listener without a null check.
 */
package com.jalvavo.music.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.SelectAllItemBinding;
import com.jalvavo.music.databinding.SelectItemBinding;
import com.jalvavo.music.viewmodels.CheckboxViewModel;
import com.jalvavo.music.viewmodels.library.adapter.BaseBindingAdapter;
import com.jalvavo.music.views.holder.BindingViewHolder;
import com.jalvavo.music.views.holder.BindingViewHolder2;
import com.music.free.online.infinity.R;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

public class SelectAdapter extends BaseBindingAdapter {
    private List<CheckboxViewModel> items;
    private Context context;
    private SelectListener listener;

    public SelectAdapter(List<CheckboxViewModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        // Casts and passes on to the typed bindItem below, which sets the view model and the click
        // handler.
        bindItem((BindingViewHolder) holder, (CheckboxViewModel) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPosition((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingHolder(parent, viewType);
    }

    public BindingViewHolder<ViewDataBinding> createBindingHolder(ViewGroup parent, int viewType) {

        // View type 0, used only for position 0, gets the select-all layout; every other type gets
        // the single-item layout, and the adapter itself is handed to the holder.
        if (viewType == 0) {
            return new BindingViewHolder2<>(DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.view_select_all_item, parent, false), this);
        } else return new BindingViewHolder2<>(
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_select_item, parent, false), this);
    }

    public void bindPosition(BindingViewHolder<ViewDataBinding> holder, int position) {
        // Binding goes through the holder's bind with the model at that position.
        CheckboxViewModel item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        // A list of one, which could only hold the position 0 select-all row, shows nothing, as
        // does a null list.
        if (items == null || items.size() == 1) {
            return 0;
        } else return items.size();
    }

    public void bindItem(BindingViewHolder<ViewDataBinding> holder, final CheckboxViewModel item) {
        // The binding class tells the two row kinds apart, matching the layout chosen in
        // createBindingHolder.
        if (holder.binding instanceof SelectAllItemBinding) {
            SelectAllItemBinding binding = (SelectAllItemBinding) holder.binding;
            binding.setViewModel(item);
            binding.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the select-all model's flag and reports only its new state; changing
                    // the other rows is left to the listener.
                    item.checked.set(!item.checked.get());
                    listener.onSelectAll(item.checked.get());

                }
            });
        } else {
            SelectItemBinding binding = (SelectItemBinding) holder.binding;
            binding.setViewModel(item);
            binding.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips this row's flag and reports the new state together with the row's
                    // music item.
                    item.checked.set(!item.checked.get());
                    listener.onSelectItem(item.checked.get(), item.getMusic());

                }
            });
        }
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position==0) return 0;
        return 1;
    }


    public interface SelectListener {
        void onSelectAll(boolean isSelect);
        void onSelectItem(boolean isSelect, DbMusic video);
    }
}
