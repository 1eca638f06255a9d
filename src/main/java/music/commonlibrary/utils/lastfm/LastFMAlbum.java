/*
 * Top-level wrapper of an album lookup reply; LastFMClient passes on only the inner album.
 */
package music.commonlibrary.utils.lastfm;

public class LastFMAlbum {
    private AlbumBean album;

    public AlbumBean getAlbum() {
        return album;
    }

    @Override
    public String toString() {
        return "LastFMAlbum{" +
                "album=" + album +
                '}';
    }
}
