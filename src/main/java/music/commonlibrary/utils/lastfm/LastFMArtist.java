/*
 * Top-level wrapper of an artist lookup reply; fetchArtistInfo returns only its inner artist.
 */
package music.commonlibrary.utils.lastfm;

public class LastFMArtist {
    private ArtistBean artist;

    public ArtistBean getArtist() {
        return artist;
    }

    @Override
    public String toString() {
        return "LastFMArtist{" +
                "artist=" + artist +
                '}';
    }
}
