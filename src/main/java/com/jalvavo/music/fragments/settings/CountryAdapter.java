/*
 * Binds a list of country options into a RecyclerView and lets the user pick one. Each row is
 * inflated from view_country_item and given its option. Binding a row sets the option on it and
 * installs a click handler. A click unchecks every option, checks the tapped one and writes its
 * label and value to AppPreferences as the current location and short code, leaving only the
 * tapped option checked.
 */
package com.jalvavo.music.fragments.settings;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.CountryItemBinding;
import com.jalvavo.music.models.beans.OptionItem;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.views.holder.BindingViewHolder;
import com.jalvavo.music.views.holder.BindingViewHolder2;
import com.jalvavo.music.viewmodels.library.adapter.BaseBindingAdapter;
import com.music.free.online.infinity.R;

import java.util.List;

public class CountryAdapter extends BaseBindingAdapter {
    private List<OptionItem> items;
    private Context context;
    public CountryAdapter(Context context, List<OptionItem> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        return createBindingViewHolder(container, viewType);
    }

    public BindingViewHolder<ViewDataBinding> createBindingViewHolder(ViewGroup container, int viewType) {
        // Each holder is also given this adapter along with the inflated row binding.
        return new BindingViewHolder2<>(DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.view_country_item,container,false),this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The cast matches the holder type that onCreateViewHolder builds through
        // createBindingViewHolder.
        bindViewHolder((BindingViewHolder<ViewDataBinding>) holder, pos);
    }

    public void bindViewHolder(BindingViewHolder<ViewDataBinding> holder, int pos) {
        holder.bind(items.get(pos));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before its data does.
        return items == null ? 0 : items.size();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final Object data) {
        // The data arrives as Object; it must be an OptionItem and the row binding a
        // CountryItemBinding, or the casts fail.
        bindCountry((BindingViewHolder<ViewDataBinding>) holder, (OptionItem) data);
    }

    public void bindCountry(BindingViewHolder<ViewDataBinding> holder,final OptionItem option){
        ((CountryItemBinding)holder.binding).setItem(option);
        ((CountryItemBinding)holder.binding).container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all options before setting one keeps the choice single. For example,
                // with three options where the second was checked, tapping the third leaves only
                // the third checked.
                for (OptionItem item : items){
                    item.checked.set(false);
                }
                option.checked.set(true);
                // The label is stored as the location and the value as the short code; both writes
                // happen on every click, even on an option that was already checked.
                AppPreferences.getInstance(context).setCurrentLocation(option.label);
                AppPreferences.getInstance(context).setCurrentShort(option.value);
            }
        });

    }
}
