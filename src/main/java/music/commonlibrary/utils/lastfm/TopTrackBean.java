package music.commonlibrary.utils.lastfm;

import java.util.List;

/**
 * Middle level of the track chart reply. The entry list may be null or empty, and cacheTopRanking
 * checks for both.
 */
public class TopTrackBean {
    private List<TrackInfoBean> track;

    public List<TrackInfoBean> getTrack() {
        return track;
    }

    @Override
    public String toString() {
        return "TopTrackBean{" +
                "track=" + track +
                '}';
    }
}
