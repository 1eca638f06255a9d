/*
 * Top-level wrapper of the artist chart reply; cacheTopRanking null-checks it level by level down
 * to the list.
 */
package music.commonlibrary.utils.lastfm;

public class LastFMTopArtist {
    private TopArtistBean artists;

    public TopArtistBean getArtists() {
        return artists;
    }

    @Override
    public String toString() {
        return "LastFMTopArtist{" +
                "artists=" + artists +
                '}';
    }
}
