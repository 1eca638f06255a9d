package jalvavo.com.player;

import jalvavo.com.player.pojo.PlayError;
import music.commonlibrary.datasource.bean.DbMusic;

/**
 * Receives the player's reports. Every method does nothing by default, so a listener overrides
 * only what it shows.
 */
public abstract class PlayerControlListener {

    /** The player's state (playing, paused, buffering...) changed; position is in ms. */
    public void onStateChanged(int state, long position) {
    }

    /** Periodic report of the playing position and the track's duration, both in ms. */
    public void onPositionChanged(long position, long duration) {
    }

    public void onSeekTo(long position) {
    }

    public void onMusicChanged(DbMusic music) {
    }

    /** The queue changed; position is the index of the current track in it. */
    public void onPlayListChanged(int position) {
    }

    public void onError(PlayError error) {
    }
}
