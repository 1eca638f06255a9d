package music.commonlibrary.datasource.event;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * Posted on the EventBus when one song's data changed; index is its position in the library's
 * song list as loadAllMusic gives it.
 */
public class MusicItemEvent {
    private final int index;
    private final DbMusic music;

    public MusicItemEvent(int index, DbMusic music) {
        this.index = index;
        this.music = music;
    }

    public int getIndex() {
        return index;
    }

    public DbMusic getMusic() {
        return music;
    }
}
