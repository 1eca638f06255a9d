package jalvavo.com.player.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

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

    /** Moves through a shuffled queue: a random other item, or the same one while repeating the track. */
    public interface PlayOrder {
        <T> T next(List<T> queue, T current);

        <T> T previous(List<T> queue, T current);
    }

    private static final Random RANDOM = new Random();

    public PlayOrder getPlayOrder() {
        return new PlayOrder() {
            @Override
            public <T> T next(List<T> queue, T current) {
                return pick(queue, current);
            }

            @Override
            public <T> T previous(List<T> queue, T current) {
                return pick(queue, current);
            }
        };
    }

    private <T> T pick(List<T> queue, T current) {
        if (this == LOOP_SINGLE) return current;
        List<T> others = new ArrayList<>(queue);
        others.remove(current);
        return others.isEmpty() ? null : others.get(RANDOM.nextInt(others.size()));
    }
}
