// Stand-in for android.databinding.ObservableBoolean of the data binding runtime library (served by no registry).
package android.databinding;

/** Holds a boolean and notifies a change when it flips. */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
