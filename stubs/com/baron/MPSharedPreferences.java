// Replacement for com.baron.MPSharedPreferences (a multi-process preferences library, not served): hands on to
// the framework's SharedPreferences of the named file, reloaded from disk when another process changed it.
package com.baron;

import android.content.Context;
import android.content.SharedPreferences;

public final class MPSharedPreferences {
    private static Context context;
    private static String name;

    public static void init(Context context, String name) {
        MPSharedPreferences.context = context.getApplicationContext();
        MPSharedPreferences.name = name;
    }

    @SuppressWarnings("deprecation")
    public static SharedPreferences getInstance() {
        return context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }
}
