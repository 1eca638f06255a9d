/*
 * Gson target for the artist object in an artist lookup reply; fields are filled by name, and only
 * the image list is exposed.
 */
package music.commonlibrary.utils.lastfm;

import java.util.List;

public class ArtistBean {
    private String name;
    private String url;
    private List<LastFMImageBean> images;

    public List<LastFMImageBean> getImages() {
        return images;
    }

    @Override
    public String toString() {
        return "ArtistBean{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", image=" + images +
                '}';
    }
}
