package music.commonlibrary.utils.properties;

import android.content.Context;
import android.content.SharedPreferences;

import music.commonlibrary.utils.Logger;

/**
 * Properties of the user for analytics (such as a granted permission): kept with their last
 * value and written to the log when set.
 */
public class UserPropertyStore {
    private static UserPropertyStore instance;
    private final SharedPreferences prefs;

    private UserPropertyStore(Context context) {
        prefs = context.getSharedPreferences("user_properties", Context.MODE_PRIVATE);
    }

    public static synchronized UserPropertyStore getInstance(Context context) {
        if (instance == null) {
            instance = new UserPropertyStore(context.getApplicationContext());
        }
        return instance;
    }

    public void put(String name, boolean value) {
        prefs.edit().putString(name, String.valueOf(value)).apply();
        Logger.info("UserProperty", name + " = " + value);
    }
}
