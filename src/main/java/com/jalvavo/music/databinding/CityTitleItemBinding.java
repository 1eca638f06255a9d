/*
 * Base for a letter header row in the city and phone-code list; a subclass implements setItem to
 * take the CountryInfo the row shows.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvavo.music.models.beans.CountryInfo;

/** A letter title row of the city and phone-code list (item_city_phone_title). */
public abstract class CityTitleItemBinding extends ViewDataBinding {
    protected CountryInfo item;

    protected CityTitleItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(CountryInfo item);
}
