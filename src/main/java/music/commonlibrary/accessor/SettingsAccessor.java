package music.commonlibrary.accessor;

import android.content.Context;

/**
 * State the library keeps for the app: whether a scan has found new local songs that no
 * notification has announced yet.
 */
public class SettingsAccessor extends PrefAccessor {
    private static SettingsAccessor instance;

    private SettingsAccessor(Context context) {
        super(context);
    }

    public static synchronized SettingsAccessor getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsAccessor(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isLocalMusicUpdated() {
        return getBoolean("local_music_updated", false);
    }

    public void setLocalMusicUpdated(boolean updated) {
        putBoolean("local_music_updated", updated);
    }
}
