package music.commonlibrary.datasource.callbacks;

/**
 * Observer of the library's genre list.
 */
public interface GenreDataCallback {
    void onDataChanged();
}
