/*
 * Gives subclasses typed get and put calls over one private SharedPreferences file. Writes use
 * apply, so they show in reads at once and reach disk later.
 */
package music.commonlibrary.accessor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the typed settings objects: each subclass keeps its values in its own preference file,
 * named after the class.
 */
public abstract class PrefAccessor {
    private final SharedPreferences prefs;

    protected PrefAccessor(Context context) {
        // getClass() is the concrete subclass, so each subclass gets its own file, and renaming a
        // subclass starts it on an empty one.
        prefs = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    protected boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    protected void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    protected int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    protected void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    protected long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    protected void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
