/*
 * Gson target for the album object in an album lookup reply; Gson fills the private fields by
 * name, and only the image list has a getter.
 */
package music.commonlibrary.utils.lastfm;

import java.util.List;

public class AlbumBean {
    private List<LastFMImageBean> images;
    private String artist;
    private String name;
    private String url;

    public List<LastFMImageBean> getImages() {
        return images;
    }

    @Override
    public String toString() {
        return "AlbumBean{" +
                "name='" + name + '\'' +
                ", artist='" + artist + '\'' +
                ", url='" + url + '\'' +
                ", image=" + images +
                '}';
    }
}
