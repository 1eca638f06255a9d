// Stand-in for android.databinding.adapters.CompoundButtonBindingAdapter of the data binding runtime library (served by no registry).
package android.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
