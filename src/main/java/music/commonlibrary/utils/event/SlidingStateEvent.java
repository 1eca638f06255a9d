package music.commonlibrary.utils.event;

/**
 * Asks the home screen to change its player panel; the state codes are the receivers' (2 expand,
 * 3 collapse, ...).
 */
public class SlidingStateEvent {
    private final int state;

    public SlidingStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
