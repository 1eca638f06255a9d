package music.commonlibrary.datasource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * Searches the local library: the songs whose title, artist or album contain the query.
 */
public class VideoSearcher {

    public interface SearchCallback {
        /** The matching songs, in one batch (not called when none match). */
        void onResult(List<VideoItem> tracks, String query);

        /** The search is over. */
        void onComplete();
    }

    /**
     * One result. source is the kind: 0 a song (the only kind this searcher gives); count is the
     * id of the song; category "music".
     */
    public static class VideoItem {
        public String title;
        public String subtitle;
        public String category;
        public int count;
        public int source;
    }

    private final MusicDataSource dataSource;
    private final SearchCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public VideoSearcher(Context context, SearchCallback callback) {
        this.dataSource = MusicDataSource.getInstance(context);
        this.callback = callback;
    }

    /** Runs on the library's thread; the callback comes on the main thread. */
    public void search(final String query) {
        dataSource.execute(() -> {
            List<VideoItem> items = new ArrayList<>();
            if (query != null && !query.trim().isEmpty()) {
                for (DbMusic music : dataSource.searchLocal(query.trim())) {
                    VideoItem item = new VideoItem();
                    item.title = music.title;
                    item.subtitle = music.artist;
                    item.category = "music";
                    item.count = music.id;
                    item.source = 0;
                    items.add(item);
                }
            }
            main.post(() -> {
                if (!items.isEmpty()) {
                    callback.onResult(items, query);
                }
                callback.onComplete();
            });
        });
    }
}
