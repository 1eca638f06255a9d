// Stand-in for android.databinding.ObservableArrayList of the data binding runtime library (served by no registry).
package android.databinding;

import java.util.ArrayList;
import java.util.Collection;

/** An ArrayList that tells its list callbacks about the changes made through add, addAll, remove and removeAll. */
@SuppressWarnings("unchecked")
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    /**
     * Unlike the library class, this stub does not notify on set, clear, remove by index or addAll
     * at an index; those changes reach no callback.
     */
    private final transient ArrayList<OnListChangedCallback> mCallbacks = new ArrayList<>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notifyInserted(size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notifyInserted(index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int start = size();
        boolean added = super.addAll(collection);
        if (added) {
            notifyInserted(start, size() - start);
        }
        return added;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) {
            return false;
        }
        super.remove(index);
        for (OnListChangedCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onItemRangeRemoved(this, index, 1);
        }
        return true;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean removed = super.removeAll(collection);
        if (removed) {
            for (OnListChangedCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onChanged(this);
            }
        }
        return removed;
    }

    private void notifyInserted(int start, int count) {
        for (OnListChangedCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onItemRangeInserted(this, start, count);
        }
    }
}
