package jalvavo.com.player.pojo;

/**
 * Why a track could not be played.
 */
public class PlayError {
    /** The file or stream is there but cannot be decoded. */
    public static final int ERROR_BROKEN = 1;
    /** The file or stream cannot be reached. */
    public static final int ERROR_NOT_AVAILABLE = 2;

    private final int code;

    public PlayError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
