/*
 * A labelled option with a value and an observable checked flag, which starts false so bound views
 * begin unchecked.
 */
package com.jalvavo.music.models.beans;

import android.databinding.ObservableBoolean;

public class OptionItem {
    public String label;
    public String value;
    public ObservableBoolean checked;

    public OptionItem(String label, String value) {
        this.label = label;
        this.value = value;
        this.checked = new ObservableBoolean();
    }
}
