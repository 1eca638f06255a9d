package music.commonlibrary.datasource.event;

/**
 * Posted on the EventBus when the library changes. Types: {@link #SCANNED} the songs were read
 * again from the media store; {@link #PLAYLISTS} playlists were created, renamed or deleted;
 * {@link #ENTRIES} entries of playlists changed, value being how many.
 */
public class DataSourceEvent {
    public static final int SCANNED = 0;
    public static final int PLAYLISTS = 1;
    public static final int ENTRIES = 2;

    private final int type;
    private final int value;

    public DataSourceEvent(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
