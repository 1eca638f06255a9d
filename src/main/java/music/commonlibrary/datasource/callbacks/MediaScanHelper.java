/*
 * Brings audio files the media store has not indexed into the library. startScan spawns a thread
 * that reads every path the store already lists, then walks the public Music and Download folders
 * for files with an audio extension whose path is not among them. Those paths go to the platform
 * media scanner. Once it has reported on every one, a new library scan is started through the
 * given handler. When nothing new turns up, no rescan happens.
 */
package music.commonlibrary.datasource.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.utils.DebugLog;

public class MediaScanHelper {

    /**
     * Finds audio files in the shared Music and Download folders that the media store does not
     * know yet, has the system's media scanner add them, and then scans the library again.
     */
    public static class MediaScanner {
        private static final String[] AUDIO = {".mp3", ".m4a", ".aac", ".flac", ".ogg", ".opus", ".wav", ".wma", ".amr"};
        private final Context context;
        private final Handler handler;

        /** handler: the thread the library scan is started from (a main-thread handler). */
        public MediaScanner(Context context, Handler handler) {
            this.context = context.getApplicationContext();
            this.handler = handler;
        }

        public void startScan() {
            // Each call starts its own thread, so two calls can walk the folders at the same time.
            new Thread(this::scan, "MediaScanner").start();
        }

        private void scan() {
            Set<String> known = new HashSet<>();
            // Only the _data column is read; collect later compares these paths with File.getPath
            // as exact strings.
            try (Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null)) {
                // A null cursor leaves known empty, so every audio file in the folders is treated
                // as new.
                while (c != null && c.moveToNext()) {
                    known.add(c.getString(0));
                }
            } catch (RuntimeException e) {
                DebugLog.e("MediaScanner", "media store not readable", e);
                return;
            }
            List<String> found = new ArrayList<>();
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), known, found, 0);
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), known, found, 0);
            if (found.isEmpty()) {
                return;
            }
            // Counts down once per scanned file, and the rescan is posted only when the last
            // callback brings it to zero; with 3 files it is posted after the third report.
            AtomicInteger left = new AtomicInteger(found.size());
            MediaScannerConnection.scanFile(context, found.toArray(new String[0]), null, (path, uri) -> {
                if (left.decrementAndGet() == 0) {
                    handler.post(() -> MusicDataSource.getInstance(context).startScan());
                }
            });
        }

        private static void collect(File dir, Set<String> known, List<String> found, int depth) {
            // Depth 0 is the top folder, so folders more than five levels below it are not listed;
            // an unreadable folder gives null and is skipped.
            File[] files = dir == null || depth > 5 ? null : dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    collect(file, known, found, depth + 1);
                } else if (isAudio(file.getName()) && !known.contains(file.getPath())) {
                    found.add(file.getPath());
                }
            }
        }

        private static boolean isAudio(String name) {
            // Locale.ROOT keeps the lowering independent of the device language, so TRACK.FLAC
            // becomes track.flac and matches.
            String lower = name.toLowerCase(Locale.ROOT);
            for (String ext : AUDIO) {
                if (lower.endsWith(ext)) {
                    return true;
                }
            }
            return false;
        }
    }
}
