package music.commonlibrary.datasource.callbacks;

/**
 * Callbacks of the data source; they are called on the main thread.
 */
public class DataCallbacks {

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /** A list load: the list delivered last time (empty the first time) and the new one. */
    public interface ListCallback<T> {
        void onSuccess(T oldList, T newList);

        void onError(Object tag);
    }

    /** The library's playlists: the automatic ones and the user's own. */
    public interface PlaylistsCallback<T> {
        void onLoaded(T predefinedPlaylist, T customPlaylist);

        void onEmpty(Object param);
    }
}
