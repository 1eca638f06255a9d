/*
 * Row model for a settings list: a fixed title and icon resource, plus an observable enabled flag
 * and summary text that bound views follow.
 */
package com.jalvavo.music.models.beans;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public class SettingRow  {

    public String title;
    public int iconRes;
    public ObservableBoolean enabled;
    public ObservableField<String> summary;

    public SettingRow(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
        enabled = new ObservableBoolean();
        // The summary starts as an empty string rather than null, and enabled starts false.
        summary = new ObservableField<>("");
    }


}
