/*
 * Robolectric tests drive the MusicPlayer from getInstance through a three-song queue in each play
 * mode, then through a ten-song shuffled queue, and check the current song's id and whether it
 * plays. The fake songs come from song, which registers each path with ShadowMediaPlayer so that
 * the shadowed media player has a length for it. Idling the main looper runs the player's posted
 * callbacks, and idling LENGTH + 100 ms lets a song reach its end. Each test ends by clearing the
 * player.
 */
package com.jalvavo.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.MusicApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jalvavo.com.player.model.PlayMode;
import music.commonlibrary.datasource.bean.DbMusic;

/** The queue is played in order; NORMAL stops at the ends, LOOP goes round, LOOP_SINGLE repeats; shuffle visits each song once. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class MusicPlayerTest {

    /**
     * Duration in milliseconds, given both to the shadow's MediaInfo and to the DbMusic, with a
     * preparation delay of 0.
     */
    private static final int LENGTH = 1000;

    /**
     * The id fixes the path and the title, so 2 gives /sdcard/Music/song2.mp3 and "Song 2". The
     * media info is registered before the DbMusic is returned, so the shadow player knows the path
     * by the time it is played.
     */
    private static DbMusic song(int id) {
        String path = "/sdcard/Music/song" + id + ".mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        return new DbMusic(id, path, "Song " + id, LENGTH, 0, 0, 0, "Artist", 1, "Album", 1, "", 0,
                0, 0, 0, null, null, null, 0, DbMusic.SOURCE_LOCAL);
    }

    /**
     * Every assert below compares this id with the numbers that were passed to song.
     */
    private static int current(MusicPlayer player) {
        return player.getCurrentMusic().id;
    }

    @Test
    public void followsTheQueueAndThePlayModes() {
        Application app = RuntimeEnvironment.getApplication();
        MusicApplication.instance = app;
        MusicPlayer player = MusicPlayer.getInstance(app);
        List<DbMusic> songs = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            songs.add(song(i));
        }

        // Shuffle is off, so skips follow the list order 1, 2, 3.
        player.disableShuffle();
        player.setPlayMode(app, PlayMode.NORMAL);
        // The second argument is a song id, not an index: 2 starts Song 2 here, and 15 below
        // starts Song 15 in a ten-song list.
        player.play(songs, 2, null);
        // This runs the posted prepare and start callbacks before isPlaying is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, current(player));
        assertTrue(player.isPlaying());

        player.skipToNext();
        assertEquals(3, current(player));
        player.skipToNext();
        assertEquals("NORMAL has nothing after the last song", 3, current(player));
        // Two steps back from 3 land on 1, and a third step back in NORMAL stays on 1.
        player.skipToPrevious();
        player.skipToPrevious();
        assertEquals(1, current(player));
        player.skipToPrevious();
        assertEquals("NORMAL restarts the first song", 1, current(player));

        player.setPlayMode(app, PlayMode.LOOP);
        player.skipToPrevious();
        assertEquals("LOOP goes round backwards", 3, current(player));
        player.skipToNext();
        assertEquals("and forwards", 1, current(player));

        player.setPlayMode(app, PlayMode.LOOP_SINGLE);
        // The first idle lets song 1 start. The timed idle moves the clock past its 1000 ms so
        // that completion fires, and the last idle runs whatever completion posted.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(LENGTH + 100, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("LOOP_SINGLE repeats the song", 1, current(player));
        assertTrue(player.isPlaying());

        player.setPlayMode(app, PlayMode.NORMAL);
        // Starting at the last song in NORMAL and playing it to its end leaves song 3 current but
        // stopped.
        player.play(songs, 3, null);
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(LENGTH + 100, TimeUnit.MILLISECONDS);
        assertEquals(3, current(player));
        assertFalse("NORMAL stops after the last song", player.isPlaying());

        List<DbMusic> many = new ArrayList<>();
        for (int i = 10; i < 20; i++) {
            many.add(song(i));
        }
        // Ids 10 to 19 with shuffle on: nine skips after 15 must give ten distinct ids, and
        // getPlayQueue must still equal the list in its given order.
        player.enableShuffle();
        player.play(many, 15, null);
        assertEquals(15, current(player));
        Set<Integer> heard = new HashSet<>();
        heard.add(current(player));
        for (int i = 1; i < many.size(); i++) {
            player.skipToNext();
            heard.add(current(player));
        }
        assertEquals("shuffle plays every song once", many.size(), heard.size());
        assertEquals("the queue keeps its order", many, player.getPlayQueue());
        player.clear();
    }

    @Test
    public void startAfterAPauseWhileTheSongLoadsPlaysIt() {
        Application app = RuntimeEnvironment.getApplication();
        MusicApplication.instance = app;
        MusicPlayer player = MusicPlayer.getInstance(app);
        List<DbMusic> songs = new ArrayList<>();
        songs.add(song(1));
        // Pause and start follow play with no idle in between, so the song is still loading. It
        // must play once the looper runs.
        player.play(songs, 1, null);
        player.pause();
        player.start();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());
        player.clear();
    }
}
