/*
 * Glide model loader for audio covers. For each request the loader makes a new CoverFetcher around
 * one AudioCoverSource. loadData tries the fallbacks in a fixed order and keeps the first stream
 * found, so cleanup can close it. Failure is reported by throwing, and getId ties Glide's cache
 * entries to the source's computed cache key.
 */
package music.commonlibrary.utils.glide;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import music.commonlibrary.datasource.DataSourceSettings;
import music.commonlibrary.utils.NetworkUtils;

/**
 * Lets Glide load an {@link AudioCoverSource}: the source's own stream, else the image cached for
 * its cover URL, else the picture embedded in one of its files. With none of these, and metadata
 * downloads allowed, the source looks its cover up online for a later load.
 */
public class AudioCoverLoader implements StreamModelLoader<AudioCoverSource> {
    private final Context context;

    AudioCoverLoader(Context context) {
        this.context = context;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(AudioCoverSource model, int width, int height) {
        return new CoverFetcher(context, model);
    }

    /** Registered with Glide by DataSourceManager.init. */
    public static class Factory implements ModelLoaderFactory<AudioCoverSource, InputStream> {
        @Override
        public ModelLoader<AudioCoverSource, InputStream> build(Context context, GenericLoaderFactory factories) {
            // The application context is used so the loader keeps no activity alive.
            return new AudioCoverLoader(context.getApplicationContext());
        }

        @Override
        public void teardown() {
        }
    }

    private static class CoverFetcher implements DataFetcher<InputStream> {
        private final Context context;
        private final AudioCoverSource source;
        /**
         * Whichever step produced the stream stores it here, so cleanup closes it.
         */
        private InputStream stream;

        CoverFetcher(Context context, AudioCoverSource source) {
            this.context = context;
            this.source = source;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            stream = source.openStream();
            // The URL image cache is tried only for keys starting with http, that is, cover URLs.
            if (stream == null && source.cacheKey != null && source.cacheKey.startsWith("http")) {
                stream = source.getCachedStream(source.cacheKey);
            }
            if (stream == null) {
                // Paths are tried in order and the first file with an embedded picture wins; later
                // files are not opened.
                for (String path : source.paths) {
                    byte[] picture = embeddedPicture(path);
                    if (picture != null) {
                        stream = new ByteArrayInputStream(picture);
                        break;
                    }
                }
            }
            if (stream == null) {
                DataSourceSettings settings = DataSourceSettings.getInstance();
                // A lookup needs metadata on and either downloads allowed on any network or Wi-Fi
                // in use; with metadata on, mobile downloads off and only mobile data connected,
                // no lookup starts.
                if (settings.isMetadataEnabled() && (settings.isNetworkDownloadEnabled() || NetworkUtils.Companion.isWifi(context))) {
                    source.fetchOnlineCover();
                }
                // The exception makes Glide treat this request as failed even when a lookup was
                // started.
                throw new FileNotFoundException("no cover for " + source.computeCacheKey());
            }
            return stream;
        }

        private static byte[] embeddedPicture(String path) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                return retriever.getEmbeddedPicture();
            } catch (RuntimeException e) {
                return null;
            } finally {
                // release is guarded separately so that a failure there cannot replace the picture
                // or the null already chosen.
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void cleanup() {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        public String getId() {
            // Glide keys its caches on this id, so two sources with the same computed key share
            // cached covers.
            return source.computeCacheKey();
        }

        @Override
        public void cancel() {
        }
    }
}
