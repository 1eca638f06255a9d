/*
 * Adds an observable check state to a music item and turns that state into a checkbox icon.
 */
package com.jalvavo.music.viewmodels;

import android.databinding.ObservableInt;
import android.widget.ImageView;

import com.jalvavo.music.viewmodels.library.libraryBean.MusicItemBean;
import com.music.free.online.infinity.R;

public class CheckboxViewModel extends MusicItemBean {

    /**
     * Starts at 1, which setCheckIcon draws as the unselected box.
     */
    public ObservableInt checkState = new ObservableInt(1);

    /**
     * Maps 0 to the selected icon, 1 to the normal icon and 2 to the select-all icon; any other
     * value leaves the current image unchanged.
     */
    public static void setCheckIcon(ImageView imageView, int state) {
        switch (state) {
            case 0:
                imageView.setImageResource(R.drawable.icon_checkbox_select);
                break;
            case 1:
                imageView.setImageResource(R.drawable.icon_checkbox_normal);
                break;
            case 2:
                imageView.setImageResource(R.drawable.icon_checkbox_all);
                break;
            default:
                break;
        }
    }

}
