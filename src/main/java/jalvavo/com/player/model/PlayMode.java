package jalvavo.com.player.model;

/**
 * How the player goes on at the end of a track: stop after the queue, repeat the queue, or repeat
 * the track.
 */
public enum PlayMode {
    NORMAL, LOOP, LOOP_SINGLE;

    /** The mode a toggle switches to: NORMAL, LOOP, LOOP_SINGLE, then NORMAL again. */
    public PlayMode getNextMode() {
        return values()[(ordinal() + 1) % values().length];
    }
}
