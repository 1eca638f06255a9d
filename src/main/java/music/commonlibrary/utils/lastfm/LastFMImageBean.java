/*
 * One image entry of an artist or album: its URL and size label.
 */
package music.commonlibrary.utils.lastfm;

import com.google.gson.annotations.SerializedName;

public class LastFMImageBean {
    /**
     * The JSON key is not a legal Java name, so this annotation maps it to imageUrl.
     */
    @SerializedName("#text")
    private String imageUrl;
    private String size;

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        return "LastFMImageBean{" +
                "imageUrl='" + imageUrl + '\'' +
                ", size='" + size + '\'' +
                '}';
    }
}
