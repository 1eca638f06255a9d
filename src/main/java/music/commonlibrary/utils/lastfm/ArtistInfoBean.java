/*
 * One artist entry of the artist chart; only its name is read, when the ranking is cached.
 */
package music.commonlibrary.utils.lastfm;

public class ArtistInfoBean {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ArtistInfoBean{" +
                "name='" + name + '\'' +
                '}';
    }
}
