/*
 * Stores each cache entry as one file under root, named from the key's hash and length. A file
 * holds the key, the ETag, the ttl, the headers and the body, written by put and read back by get
 * in that same order. Every public method is synchronized, so reads, writes and pruning do not
 * interleave within one instance. After each put, prune deletes the oldest files until the
 * directory fits maxBytes.
 */
package com.zalvilor.android.adsdk.ads.network.http;

import com.zalvilor.android.adsdk.ads.network.Cache;
import com.zalvilor.android.adsdk.ads.util.AdLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache of responses in a directory, one file per key. When a put takes the total over the limit,
 * the least recently written files are removed.
 */
public class DiskBasedCache implements Cache {
    private static final int DEFAULT_MAX_BYTES = 5 * 1024 * 1024;

    private final File root;
    private final int maxBytes;

    public DiskBasedCache(File root, int maxBytes) {
        this.root = root;
        this.maxBytes = maxBytes;
    }

    public DiskBasedCache(File root) {
        this(root, DEFAULT_MAX_BYTES);
    }

    @Override
    public synchronized void initialize() {
        if (!root.exists() && !root.mkdirs()) {
            AdLog.error("Unable to create cache dir %s", root.getAbsolutePath());
        }
    }

    private File fileFor(String key) {
        // Two keys can map to the same name, e.g. different URLs with equal hashCode and length;
        // the later put then overwrites the earlier, and get compares the stored key.
        return new File(root, Integer.toHexString(key.hashCode()) + "-" + Integer.toHexString(key.length()));
    }

    @Override
    public synchronized Entry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // A different key stored under the same file name is treated as a miss.
            if (!key.equals(in.readUTF())) return null;
            Entry e = new Entry();
            e.etag = in.readUTF();
            // put writes an absent ETag as the empty string, turned back to null here.
            if (e.etag.isEmpty()) e.etag = null;
            e.ttl = in.readLong();
            int n = in.readInt();
            e.responseHeaders = new HashMap<>();
            for (int i = 0; i < n; i++) e.responseHeaders.put(in.readUTF(), in.readUTF());
            e.data = new byte[in.readInt()];
            in.readFully(e.data);
            return e;
        } catch (IOException ex) {
            // A truncated or unreadable file is deleted, so the next get for the key misses at
            // once.
            AdLog.logException(ex);
            file.delete();
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        // Creates the directory first in case it was removed since initialize.
        initialize();
        File file = fileFor(key);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeUTF(key);
            out.writeUTF(entry.etag == null ? "" : entry.etag);
            out.writeLong(entry.ttl);
            // Null headers are written as an empty map and null values as empty strings, so get
            // returns empty strings there.
            Map<String, String> headers = entry.responseHeaders == null ? new HashMap<String, String>() : entry.responseHeaders;
            out.writeInt(headers.size());
            for (Map.Entry<String, String> h : headers.entrySet()) {
                out.writeUTF(h.getKey());
                out.writeUTF(h.getValue() == null ? "" : h.getValue());
            }
            // The body length goes before the bytes so get can size its array.
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException ex) {
            AdLog.logException(ex);
            file.delete();
        }
        prune();
    }

    private void prune() {
        File[] files = root.listFiles();
        if (files == null) return;
        long total = 0;
        for (File f : files) total += f.length();
        // The total counts every file in root; e.g. with the 5 MiB default and 6 MiB on disk,
        // files go oldest first until the total is at most 5 MiB, which can include the file just
        // written.
        if (total <= maxBytes) return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= maxBytes) break;
            total -= f.length();
            f.delete();
        }
    }
}
