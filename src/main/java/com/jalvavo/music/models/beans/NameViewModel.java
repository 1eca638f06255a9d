/*
 * Data-binding observable name; setName stores the value and then notifies bound views using
 * property id 30.
 */
package com.jalvavo.music.models.beans;

import android.databinding.BaseObservable;

public class NameViewModel extends BaseObservable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(30);
    }
}
