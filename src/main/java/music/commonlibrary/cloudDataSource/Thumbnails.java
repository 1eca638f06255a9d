package music.commonlibrary.cloudDataSource;

/**
 * The picture of a catalogue entry.
 */
public class Thumbnails {
    public String URL;

    public String getUrl() {
        return URL;
    }
}
