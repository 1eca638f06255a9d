package music.commonlibrary.datasource.callbacks;

/**
 * Observer of the library's album list.
 */
public interface AlbumDataCallback {
    void onDataChanged();
}
