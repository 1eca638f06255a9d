/*
 * Top-level wrapper of the track chart reply; its tracks field holds the list that cacheTopRanking
 * reads.
 */
package music.commonlibrary.utils.lastfm;

public class LastFMTopTrack {
    private TopTrackBean tracks;

    public TopTrackBean getTracks() {
        return tracks;
    }

    @Override
    public String toString() {
        return "LastFMTopTrack{" +
                "tracks=" + tracks +
                '}';
    }
}
