package music.commonlibrary.datasource;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.InputStream;

import music.commonlibrary.utils.glide.AudioCoverLoader;
import music.commonlibrary.utils.glide.AudioCoverSource;

/**
 * Sets the library up at application start: keeps the application context for the library's
 * classes and teaches Glide to load covers from an {@link AudioCoverSource}.
 */
public class DataSourceManager {
    private static Context context;

    public static void init(Context context) {
        remember(context);
        Glide.get(context).register(AudioCoverSource.class, InputStream.class, new AudioCoverLoader.Factory());
    }

    static synchronized void remember(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
