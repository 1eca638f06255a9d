// Stand-in for android.databinding.ObservableInt of the data binding runtime library (served by no registry).
package android.databinding;

/** Holds an int and notifies a change when it changes. */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
