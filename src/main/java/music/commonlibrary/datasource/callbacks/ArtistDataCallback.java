package music.commonlibrary.datasource.callbacks;

/**
 * Observer of the library's artist list.
 */
public interface ArtistDataCallback {
    void onDataChanged();
}
