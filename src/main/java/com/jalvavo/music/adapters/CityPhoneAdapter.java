/*
 * Lists countries for a phone-code picker, mixing title rows and country rows in one RecyclerView.
 * Each CountryInfo's code flag picks the view type, and createHolder inflates the title layout for
 * 0 and the country layout for anything else. bindItem, reached through the base class's untyped
 * hook, fills whichever binding the holder carries. Tapping a country row hands "+" plus its code
 * and its ISO code back to the calling Activity as an OK result and closes it.
 */
package com.jalvavo.music.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.CityPhoneItemBinding;
import com.jalvavo.music.databinding.CityTitleItemBinding;
import com.jalvavo.music.models.beans.CountryInfo;
import com.jalvavo.music.viewmodels.library.adapter.BaseBindingAdapter;
import com.jalvavo.music.views.holder.BindingViewHolder;
import com.jalvavo.music.views.holder.BindingViewHolder2;
import com.music.free.online.infinity.R;

import java.util.List;

public class CityPhoneAdapter extends BaseBindingAdapter{

    private List<CountryInfo> cities;
    private Context context;

    /**
     * Untyped base-class hook; it casts to this adapter's types, so every item must be a
     * CountryInfo.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        bindItem((BindingViewHolder<ViewDataBinding>) holder, (CountryInfo) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder<ViewDataBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CityPhoneAdapter(List<CountryInfo> cities, Context context) {
        this.cities = cities;
        this.context = context;
    }

    public BindingViewHolder<ViewDataBinding> createHolder(ViewGroup parent, int viewType){
        // Flag 0 means a title row; any other flag value gets a country row.
        if (viewType == 0){
            return new BindingViewHolder2<>(DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.item_city_phone_title, parent,false),this);
        }
        return new BindingViewHolder2<>(DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.item_city_phone, parent,false),this);
    }

    public void bindHolder(BindingViewHolder<ViewDataBinding> holder, int position){
        holder.bind(cities.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Because the flag alone decides the row kind, titles and countries can sit at any
        // positions in any order.
        return cities.get(position).getCodeFlag();
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public  void bindItem(final BindingViewHolder<ViewDataBinding> holder , final CountryInfo country){
        // Two separate checks rather than else-if: a title binding skips the country branch, so
        // title rows get no click handler.
        if (holder.binding instanceof CityTitleItemBinding){
            ((CityTitleItemBinding)holder.binding).setItem(country);
        }
        if (holder.binding instanceof CityPhoneItemBinding){
            ((CityPhoneItemBinding)holder.binding).setCountry(country);
            // The context is cast to Activity only when a row is tapped, so the adapter must be
            // built with an Activity or the tap throws ClassCastException.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // With a country code of 44 the "city" extra reads "+44".
                    intent.putExtra("city", "+" + country.getCountryCode());
                    intent.putExtra("ios_code", country.getIso());
                    ((Activity)context).setResult(Activity.RESULT_OK, intent);
                    ((Activity)context).finish();
                }
            });
        }
    }
}
