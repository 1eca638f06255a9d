/*
 * Middle level of the artist chart reply. The entry list may be null or empty, and cacheTopRanking
 * checks for both.
 */
package music.commonlibrary.utils.lastfm;

import java.util.List;

public class TopArtistBean {
    private List<ArtistInfoBean> artist;

    public List<ArtistInfoBean> getArtist() {
        return artist;
    }

    @Override
    public String toString() {
        return "TopArtistBean{" +
                "artist=" + artist +
                '}';
    }
}
