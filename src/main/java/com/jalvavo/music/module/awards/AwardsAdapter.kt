/*
 * RecyclerView adapter that shows a list of ItemBinder entries, each in an item_store_2 cell.
 * Every holder is a BindingViewHolder2 built with this adapter as its ItemListener.
 * onBindViewHolder passes the item at a position to holder.bind, and bindItem lets that ItemBinder
 * fill the holder's binding. The constructor list is assigned to items, and clear and addItem
 * change it afterwards.
 */
package com.jalvavo.music.module.awards

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalvavo.music.viewmodels.library.adapter.BaseBindingAdapter
import com.jalvavo.music.views.holder.BindingViewHolder
import com.jalvavo.music.views.holder.BindingViewHolder2
import com.jalvavo.music.views.holder.ItemListener
import com.music.free.online.infinity.R

class AwardsAdapter(dataList: List<ItemBinder>) : BaseBindingAdapter() {

    init {
        items = dataList
    }

    override fun bindItem(holder: RecyclerView.ViewHolder?, `object`: Any?) {
        bindItem(holder as BindingViewHolder<ViewDataBinding>, `object` as ItemBinder?)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as BindingViewHolder<ViewDataBinding>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType) as RecyclerView.ViewHolder
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // The same layout is inflated for every viewType, so all rows share one cell design.
        return BindingViewHolder2<ViewDataBinding>(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_store_2, parent, false), this as ItemListener) as BindingViewHolder<ViewDataBinding>
    }

    fun bindItem(holder: BindingViewHolder<ViewDataBinding>?, item: ItemBinder?) {
        // A null item skips binding, and a null holder hands the item a null binding.
        item?.bind(holder?.binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun bindItemViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        holder.bind(items.get(position))
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Adding to an empty list triggers a full refresh. Later additions only announce one row
     * inserted at the old size: with 3 items, the new one is reported at position 3.
     */
    fun addItem(data: ItemBinder) {
        val positionStart = items.size
        items.add(data)
        if (positionStart == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(positionStart, 1)
        }
    }
}
