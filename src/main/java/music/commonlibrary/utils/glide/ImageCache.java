package music.commonlibrary.utils.glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.DataSourceManager;
import music.commonlibrary.utils.DebugLog;

/**
 * Cover images kept as files under the app's cache. A key that is an http(s) URL is downloaded
 * the first time it is asked for; clear() removes the files this instance wrote.
 */
public class ImageCache {
    private final List<File> written = new ArrayList<>();

    /**
     * A stream of the image stored under key, downloading it first when key is a URL. Null when
     * there is none. Blocks while downloading, so it runs off the main thread.
     */
    public InputStream getStream(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        File file = fileFor(key);
        try {
            if (!file.exists()) {
                if (!key.startsWith("http://") && !key.startsWith("https://")) {
                    return null;
                }
                download(key, file);
                synchronized (written) {
                    written.add(file);
                }
            }
            return new FileInputStream(file);
        } catch (IOException e) {
            DebugLog.e("ImageCache", "no image for " + key, e);
            file.delete();
            return null;
        }
    }

    public void clear() {
        synchronized (written) {
            for (File file : written) {
                file.delete();
            }
            written.clear();
        }
    }

    private static File fileFor(String key) {
        File dir = new File(DataSourceManager.getContext().getCacheDir(), "covers");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    private static void download(String url, File to) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(20000);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            File part = File.createTempFile(to.getName(), ".part", to.getParentFile());
            try {
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!part.renameTo(to)) {
                    throw new IOException("cannot store " + to);
                }
            } finally {
                part.delete();
            }
        } finally {
            connection.disconnect();
        }
    }
}
