/*
 * Drives the sleep timer through its page and the shared player, using the shadow main looper's
 * clock to pass minutes. The first test plays one song, picks 15:00, and checks the page's
 * countdown and that playback and the timer mode both end at zero. The second checks that a tap
 * too soon after the previous one is ignored.
 */
package com.jalvavo.music.module.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalvavo.music.AppTestRunner;
import com.jalvavo.music.activities.TimerActivity;
import com.jalvavo.music.fragments.lib.LibraryJobsTest;
import com.jalvavo.music.player.MusicPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import music.commonlibrary.datasource.bean.DbMusic;

/** The sleep timer chosen on its page counts down and ends playback at zero. */
@RunWith(AppTestRunner.class)
public class SleepTimerJobsTest {

    @Test
    public void fifteenMinuteTimerCountsDownAndStopsPlayback() {
        MusicPlayer player = MusicPlayer.getInstance(RuntimeEnvironment.getApplication());
        LibraryJobsTest.MediaStore.put(1, "Music", "Amber", "Ann", 1, "Sea", 7, "Pop"); // a playable file
        player.play(Collections.singletonList(new DbMusic(1, "/sdcard/Music/Amber.mp3", "Amber", 100_000, 0, 0, 0, "Ann", 1,
                "Sea", 7, "Pop", 0, 0, 0, 0, null, null, null, 0, DbMusic.SOURCE_LOCAL)), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        // Loops the single 100-second song, so playback is still on after minutes have passed and
        // its end comes from the timer.
        player.setPlayMode(RuntimeEnvironment.getApplication(), jalvavo.com.player.model.PlayMode.LOOP_SINGLE);

        TimerActivity page = Robolectric.buildActivity(TimerActivity.class, new Intent().putExtra("source", 0)).setup().get();
        LibraryJobsTest.tap(page.getWindow().getDecorView(), "15:00");
        // Mode 1 is the 15-minute choice. The second test shows that 30:00 is mode 2.
        assertEquals(1, SleepTimer.getMode());

        // Five of the fifteen minutes pass, so the page should show 10:00 left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertNotNull("the page shows the time left", LibraryJobsTest.find(page.getWindow().getDecorView(), "10:00"));
        assertTrue(player.isPlaying());
        // The remaining ten minutes plus one second reach zero. Playback stops and the mode resets
        // to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10).plusSeconds(1));
        assertFalse("playback ends at zero", player.isPlaying());
        assertEquals(0, SleepTimer.getMode());
    }

    @Test
    public void secondTapWithinHalfASecondIsIgnored() throws InterruptedException {
        TimerActivity page = Robolectric.buildActivity(TimerActivity.class, new Intent().putExtra("source", 0)).setup().get();
        LibraryJobsTest.tap(page.getWindow().getDecorView(), "15:00");
        // Tapped straight after the first choice, so the mode stays 1.
        LibraryJobsTest.tap(page.getWindow().getDecorView(), "30:00");
        assertEquals(1, SleepTimer.getMode());
        Thread.sleep(600); // the page reads the wall clock
        LibraryJobsTest.tap(page.getWindow().getDecorView(), "30:00");
        assertEquals(2, SleepTimer.getMode());
        // Stops the timer so it does not run on into other tests.
        SleepTimer.stop();
    }
}
