package music.commonlibrary.cloudDataSource;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of the online catalogue, with the field names of the catalogue's JSON.
 */
public class CloudMedia implements Parcelable {
    public String YoutubeVideoID;
    public String Title;
    public String URL;
    public Thumbnails Thumbnails;
    /** When it was marked favourite, 0 if it is not; kept by the app, not by the catalogue. */
    public long favorite;

    public CloudMedia() {
    }

    public boolean isFavor() {
        return favorite > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(YoutubeVideoID);
        dest.writeString(Title);
        dest.writeString(URL);
        dest.writeString(Thumbnails != null ? Thumbnails.URL : null);
        dest.writeLong(favorite);
    }

    public static final Creator<CloudMedia> CREATOR = new Creator<CloudMedia>() {
        @Override
        public CloudMedia createFromParcel(Parcel in) {
            CloudMedia media = new CloudMedia();
            media.YoutubeVideoID = in.readString();
            media.Title = in.readString();
            media.URL = in.readString();
            String thumbnail = in.readString();
            if (thumbnail != null) {
                media.Thumbnails = new Thumbnails();
                media.Thumbnails.URL = thumbnail;
            }
            media.favorite = in.readLong();
            return media;
        }

        @Override
        public CloudMedia[] newArray(int size) {
            return new CloudMedia[size];
        }
    };
}
