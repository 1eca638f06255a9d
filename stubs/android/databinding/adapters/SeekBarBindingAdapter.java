// Stand-in for android.databinding.adapters.SeekBarBindingAdapter of the data binding runtime library (served by no registry).
package android.databinding.adapters;

import android.widget.SeekBar;

public class SeekBarBindingAdapter {
    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}
