package music.commonlibrary.utils.lastfm;

/**
 * One track entry of the track chart; only its name is read, and empty names are skipped.
 */
public class TrackInfoBean {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "TrackInfoBean{" +
                "name='" + name + '\'' +
                '}';
    }
}
