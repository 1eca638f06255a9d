/*
 * Binds a list of text items into a RecyclerView, one row per item inflated from
 * view_language_item. The adapter only puts each item on its row's binding. Unlike the country
 * list, it installs no click handler.
 */
package com.jalvavo.music.fragments.settings;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.LanguageItemBinding;
import com.jalvavo.music.models.beans.TextWrapper;
import com.jalvavo.music.views.holder.BindingViewHolder;
import com.jalvavo.music.views.holder.BindingViewHolder2;
import com.jalvavo.music.viewmodels.library.adapter.BaseBindingAdapter;
import com.music.free.online.infinity.R;

import java.util.List;

public class LanguageAdapter extends BaseBindingAdapter {
    private List<TextWrapper> items;
    private Context context;
    public LanguageAdapter(Context context,List<TextWrapper> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        return createBindingViewHolder(container, viewType);
    }

    public BindingViewHolder<ViewDataBinding> createBindingViewHolder(ViewGroup container, int viewType) {
        // Each holder is given this adapter together with the inflated row binding.
        return new BindingViewHolder2<>(DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.view_language_item, container, false),this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The cast matches the holder type created in createBindingViewHolder.
        bindViewHolder((BindingViewHolder<ViewDataBinding>) holder, pos);
    }

    public void bindViewHolder(BindingViewHolder<ViewDataBinding> holder, int pos) {
        holder.bind(items.get(pos));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object data) {
        // The data must be a TextWrapper and the row binding a LanguageItemBinding; the casts fail
        // on anything else.
        bindLanguage((BindingViewHolder<ViewDataBinding>) holder, (TextWrapper) data);
    }

    public void bindLanguage(BindingViewHolder<ViewDataBinding> holder,TextWrapper textWrapper){
        ((LanguageItemBinding)holder.binding).setItem(textWrapper);
    }
}
