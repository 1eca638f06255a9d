/*
 * Builds and binds RecyclerView rows for the home style detail list, choosing a data-binding
 * layout by view type. onCreateViewHolder maps view types 1 to 7 to their layouts and wraps each
 * in a HomeAdapter.HomeViewHolder. onBindViewHolder binds type 3 itself and leaves every other
 * type, and a null holder, to BaseAdapter.
 */
package com.jalvavo.music.homestyle

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalvavo.music.databinding.MusicCardBaseBinding
import com.jalvavo.music.databinding.RoundMusicCardBaseBinding
import com.jalvavo.music.databinding.HomeStyleDetailItem3V2Binding
import com.jalvavo.music.databinding.HomeStyleDetailItem4Binding
import com.jalvavo.music.databinding.HomeStyleDetailItem5Binding
import com.jalvavo.music.databinding.HomeStyleDetailItem6Binding
import com.jalvavo.music.databinding.HomeStyleDetailItem7Binding
import com.music.free.online.infinity.R

class HomeStyleAdapter : BaseAdapter() {

    /**
     * For view type 3, dataList is cast to ArrayList<AbsHomeItemData> and the item at position
     * goes to the holder's bind. The cast throws if dataList is not an ArrayList.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, dataList: Any) {
        if (holder != null && holder.itemViewType == 3) {
            val holder = holder as HomeAdapter.HomeViewHolder<*>
            holder.bind((dataList as ArrayList<AbsHomeItemData>)[position])
        } else
            super.onBindViewHolder(holder, position, dataList)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown view type, for example 0 or 8, falls back to the item6 layout, the same as
        // type 6, instead of throwing.
        return when (viewType) {
            1 -> HomeAdapter.HomeViewHolder(DataBindingUtil.inflate<MusicCardBaseBinding>(LayoutInflater.from(parent.context), R.layout.home_style_detail_item1, parent, false))
            2 -> HomeAdapter.HomeViewHolder(DataBindingUtil.inflate<RoundMusicCardBaseBinding>(LayoutInflater.from(parent.context), R.layout.home_style_detail_item2, parent, false))
            // Type 3 uses the item3_v2 layout, and onBindViewHolder above binds this type
            // directly, so a change to either side must keep the two in step.
            3 -> HomeAdapter.HomeViewHolder(DataBindingUtil.inflate<HomeStyleDetailItem3V2Binding>(LayoutInflater.from(parent.context), R.layout.home_style_detail_item3_v2, parent, false))
            4 -> HomeAdapter.HomeViewHolder(DataBindingUtil.inflate<HomeStyleDetailItem4Binding>(LayoutInflater.from(parent.context), R.layout.home_style_detail_item4, parent, false))
            5 -> HomeAdapter.HomeViewHolder(DataBindingUtil.inflate<HomeStyleDetailItem5Binding>(LayoutInflater.from(parent.context), R.layout.home_style_detail_item5, parent, false))
            6 -> HomeAdapter.HomeViewHolder(DataBindingUtil.inflate<HomeStyleDetailItem6Binding>(LayoutInflater.from(parent.context), R.layout.home_style_detail_item6, parent, false))
            7 -> HomeAdapter.HomeViewHolder(DataBindingUtil.inflate<HomeStyleDetailItem7Binding>(LayoutInflater.from(parent.context), R.layout.home_style_detail_item7, parent, false))
            else -> HomeAdapter.HomeViewHolder(DataBindingUtil.inflate<HomeStyleDetailItem6Binding>(LayoutInflater.from(parent.context), R.layout.home_style_detail_item6, parent, false))
        }
    }
}
