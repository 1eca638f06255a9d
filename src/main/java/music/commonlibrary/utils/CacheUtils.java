/*
 * Writes the channel JSON to one fixed file in the app's files dir and reads it back as UTF-8
 * text.
 */
package music.commonlibrary.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The online catalogue's channel list as last received, kept in the app's files.
 */
public class CacheUtils {
    private static final String CHANNELS = "cloud_channels.json";

    public static void saveChannels(Context context, String json) {
        // Each save truncates and rewrites the file; an IOException is only logged, so callers
        // never learn that a save failed.
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), CHANNELS))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.error("CacheUtils", "save channels failed: " + e.getMessage());
        }
    }

    /** The saved channel JSON, or null when none has been saved. */
    public static String loadChannels(Context context) {
        File file = new File(context.getFilesDir(), CHANNELS);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // Sized from the length at open; read may return fewer bytes, so the loop continues,
            // and on an early end only the bytes read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An unreadable file gives null, the same as a missing one.
            return null;
        }
    }
}
