/*
 * Shows a list of points store cards, one InviteViewModel per row. Each holder is inflated from
 * the item_store layout and given a reference to this adapter. On binding, the row's model is set
 * on the card, and bindPercent shows or hides the card's progress bar and animates it.
 */
package com.jalvavo.music.viewmodels.payment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.AbstractStoreCardBinding;
import com.jalvavo.music.viewmodels.library.adapter.BaseBindingAdapter;
import com.jalvavo.music.views.holder.BindingViewHolder;
import com.jalvavo.music.views.holder.BindingViewHolder2;
import com.music.free.online.infinity.R;

import java.util.List;

public class StoreAdapter  extends BaseBindingAdapter {

    private List<InviteViewModel> items;
    private Context context;

    public StoreAdapter(List<InviteViewModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Inflated with attachToParent false, because the RecyclerView attaches the row itself.
     */
    public BindingViewHolder<AbstractStoreCardBinding> createItemHolder(ViewGroup parent, int type) {
        AbstractStoreCardBinding storeCardBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_store,parent,false);
        return new BindingViewHolder2<>(storeCardBinding,this);
    }

    public void bindItemAt(BindingViewHolder<AbstractStoreCardBinding> holder , int position) {
        // Passes the model at this position to the holder's own bind.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindStoreItem(final BindingViewHolder<AbstractStoreCardBinding> holder, InviteViewModel item){
        holder.binding.setViewModel(item);
        // Runs after setViewModel so the percent view reflects this row's cost and the user's
        // current balance.
        item.bindPercent(holder.binding.percentView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        // The casts require that rows hold InviteViewModel items and that holders come from
        // createItemHolder.
        bindStoreItem((BindingViewHolder<AbstractStoreCardBinding>) holder, (InviteViewModel) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes through bindItemAt, which reads the model from items by position.
        bindItemAt((BindingViewHolder<AbstractStoreCardBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
