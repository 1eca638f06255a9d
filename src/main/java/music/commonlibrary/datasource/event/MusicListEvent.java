package music.commonlibrary.datasource.event;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * Posted on the EventBus when songs leave the library ({@link #REMOVED}) or come in
 * ({@link #ADDED}).
 */
public class MusicListEvent {
    public static final int REMOVED = 0;
    public static final int ADDED = 1;

    private final int action;
    private final List<DbMusic> musics;

    public MusicListEvent(int action, List<DbMusic> musics) {
        this.action = action;
        this.musics = musics;
    }

    public int getAction() {
        return action;
    }

    public List<DbMusic> getMusics() {
        return musics;
    }
}
