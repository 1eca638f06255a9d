package com.jalvavo.music.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.jalvavo.music.state.ListenCounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import jalvavo.com.player.PlayerControlListener;
import jalvavo.com.player.model.PlayMode;
import jalvavo.com.player.pojo.PlayError;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.callbacks.DataCallbacks.ResultCallback;
import music.commonlibrary.notification.NowPlayingNotification;

/**
 * The app's one music player: a queue of songs played one after the other through the framework's
 * MediaPlayer. The play mode decides what follows the last song (NORMAL stops, LOOP starts over)
 * and whether a song repeats (LOOP_SINGLE); shuffle plays the queue in a random order that starts
 * with the current song. Mode and shuffle are kept across starts. Listeners hear about state,
 * position, song, queue and errors on the main thread.
 */
public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_BUFFERING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STOPPED = 4;

    private static final long POSITION_INTERVAL = 1000;
    private static MusicPlayer instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PlayerControlListener> listeners = new CopyOnWriteArrayList<>();
    /** The queue in the order it was given. */
    private final List<DbMusic> queue = new ArrayList<>();
    /** The order songs are played in: the queue itself, or a shuffled copy of it. */
    private final List<DbMusic> order = new ArrayList<>();
    private final Random random = new Random();
    private DbMusic current;
    private MediaPlayer mediaPlayer;
    private int state = STATE_IDLE;
    private boolean prepared;
    private long pendingSeek = -1;

    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING) {
                long position = getPosition();
                for (PlayerControlListener l : listeners) {
                    l.onPositionChanged(position, getDuration());
                }
                handler.postDelayed(this, POSITION_INTERVAL);
            }
        }
    };

    private MusicPlayer(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("music_player", Context.MODE_PRIVATE);
    }

    public static synchronized MusicPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new MusicPlayer(context.getApplicationContext());
        }
        return instance;
    }

    public void addListener(PlayerControlListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayerControlListener listener) {
        listeners.remove(listener);
    }

    public DbMusic getCurrentMusic() {
        return current;
    }

    /** The queue in the order it was given (not the shuffled order). */
    public List<DbMusic> getPlayQueue() {
        return new ArrayList<>(queue);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isBuffering() {
        return state == STATE_BUFFERING;
    }

    // ---- what to play ----

    /** Plays the list from its first song. */
    public void play(List<DbMusic> musics, ResultCallback<Boolean> callback) {
        play(musics, musics == null || musics.isEmpty() ? 0 : musics.get(0).id, callback);
    }

    /** Makes the list the queue and plays the song with this id, or the first one if it is missing. */
    public void play(List<DbMusic> musics, int startId, ResultCallback<Boolean> callback) {
        if (musics == null || musics.isEmpty()) {
            result(callback, false);
            return;
        }
        queue.clear();
        queue.addAll(musics);
        DbMusic start = musics.get(0);
        for (DbMusic m : musics) {
            if (m.id == startId) {
                start = m;
                break;
            }
        }
        rebuildOrder(start);
        notifyQueueChanged(start);
        playTrack(start);
        result(callback, true);
    }

    /** Turns shuffle on and plays the list from a random song. */
    public void shufflePlay(List<DbMusic> musics) {
        if (musics == null || musics.isEmpty()) {
            return;
        }
        prefs.edit().putBoolean("shuffle", true).apply();
        play(musics, musics.get(random.nextInt(musics.size())).id, null);
    }

    /**
     * Plays the song: from its start when fromStart is true or it is another song, otherwise the
     * current song goes on where it was paused. A song not in the queue is added after the
     * current one.
     */
    public void play(DbMusic music, boolean fromStart) {
        if (music == null) {
            return;
        }
        if (!fromStart && music.equals(current) && prepared) {
            start();
            return;
        }
        if (!queue.contains(music)) {
            insertAfterCurrent(Collections.singletonList(music));
            notifyQueueChanged(current);
        }
        playTrack(music);
    }

    /** Puts the songs right after the current one, so they play next. */
    public void playNext(List<DbMusic> musics, ResultCallback<Boolean> callback) {
        if (musics == null || musics.isEmpty()) {
            result(callback, false);
            return;
        }
        queue.removeAll(musics);
        order.removeAll(musics);
        insertAfterCurrent(musics);
        notifyQueueChanged(current);
        if (current == null) {
            playTrack(order.get(0));
        }
        result(callback, true);
    }

    /** Adds the songs at the end of the queue. */
    public void addToQueue(List<DbMusic> musics, ResultCallback<Boolean> callback) {
        if (musics == null || musics.isEmpty()) {
            result(callback, false);
            return;
        }
        for (DbMusic m : musics) {
            if (!queue.contains(m)) {
                queue.add(m);
                order.add(m);
            }
        }
        notifyQueueChanged(current);
        result(callback, true);
    }

    public void removeFromQueue(DbMusic music) {
        removeFromQueue(Collections.singletonList(music));
    }

    /** Removes the songs; when the current one goes, the next one plays, or playback stops. */
    public void removeFromQueue(List<DbMusic> musics) {
        DbMusic next = null;
        if (current != null && musics.contains(current)) {
            int i = order.indexOf(current) + 1;
            while (i < order.size() && musics.contains(order.get(i))) {
                i++;
            }
            next = i < order.size() ? order.get(i) : null;
        }
        boolean wasCurrent = current != null && musics.contains(current);
        queue.removeAll(musics);
        order.removeAll(musics);
        if (wasCurrent) {
            if (next != null) {
                playTrack(next);
            } else {
                release();
                current = null;
                setState(STATE_STOPPED);
            }
        }
        notifyQueueChanged(current);
    }

    /** Moves a song to the place of another one (a drag in the queue list). */
    public void moveQueueItem(DbMusic moved, DbMusic target, ResultCallback<Boolean> callback) {
        int to = queue.indexOf(target);
        if (to < 0 || !queue.remove(moved)) {
            result(callback, false);
            return;
        }
        queue.add(to, moved);
        if (!isShuffle(context)) {
            order.clear();
            order.addAll(queue);
        }
        notifyQueueChanged(current);
        result(callback, true);
    }

    /** Empties the queue and stops. */
    public void clear() {
        release();
        queue.clear();
        order.clear();
        current = null;
        setState(STATE_STOPPED);
        notifyQueueChanged(null);
    }

    // ---- transport ----

    /** Goes on with the current song (or plays the first one of the queue). */
    public void start() {
        if (current == null) {
            if (!order.isEmpty()) {
                playTrack(order.get(0));
            }
            return;
        }
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (mediaPlayer == null) {
            playTrack(current);
        } else {
            setState(STATE_BUFFERING);
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (state == STATE_PLAYING || state == STATE_BUFFERING) {
            setState(STATE_PAUSED);
        }
    }

    /** Stops and lets go of the media player; the queue stays. */
    public void stop() {
        release();
        setState(STATE_STOPPED);
        NowPlayingNotification.cancel(context);
    }

    public void seekTo(long position) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) position);
        } else {
            pendingSeek = position;
        }
        for (PlayerControlListener l : listeners) {
            l.onSeekTo(position);
        }
    }

    /** Forgets a seek asked for before the song was ready. */
    public void reset() {
        pendingSeek = -1;
    }

    /** The next song by the user's choice: past the end the queue starts over, except in NORMAL mode. */
    public void skipToNext() {
        DbMusic next = neighbour(1, getPlayMode() != PlayMode.NORMAL);
        if (next != null) {
            playTrack(next);
        }
    }

    /** The previous song; at the start the queue goes round except in NORMAL mode, where the song restarts. */
    public void skipToPrevious() {
        DbMusic previous = neighbour(-1, getPlayMode() != PlayMode.NORMAL);
        if (previous != null) {
            playTrack(previous);
        } else if (current != null) {
            playTrack(current);
        }
    }

    /** Time left in the current song, in ms. */
    public long getRemainingTime() {
        return Math.max(0, getDuration() - getPosition());
    }

    // ---- modes ----

    public PlayMode getPlayMode() {
        return PlayMode.values()[prefs.getInt("play_mode", PlayMode.LOOP.ordinal())];
    }

    public void setPlayMode(Context context, PlayMode mode) {
        prefs.edit().putInt("play_mode", mode.ordinal()).apply();
    }

    public boolean isShuffle(Context context) {
        return prefs.getBoolean("shuffle", false);
    }

    public void enableShuffle() {
        prefs.edit().putBoolean("shuffle", true).apply();
        rebuildOrder(current);
    }

    public void disableShuffle() {
        prefs.edit().putBoolean("shuffle", false).apply();
        rebuildOrder(current);
    }

    // ---- favourites ----

    public void addFavorite(ResultCallback<Boolean> callback) {
        setFavorite(true, callback);
    }

    public void removeFavorite(ResultCallback<Boolean> callback) {
        setFavorite(false, callback);
    }

    private void setFavorite(final boolean favorite, final ResultCallback<Boolean> callback) {
        final DbMusic music = current;
        if (music == null) {
            result(callback, false);
            return;
        }
        MusicDataSource.getInstance(context).setFavorite(music, favorite, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean done) {
                if (done != null && done) {
                    music.favorite = favorite ? System.currentTimeMillis() : 0;
                }
                result(callback, done != null && done);
            }
        });
    }

    /** Shows the current song and state in the now-playing notification. */
    public void updateState() {
        if (current != null) {
            NowPlayingNotification.show(context, current, isPlaying(), new MediaSessionHelper(context).getSession());
        }
    }

    // ---- MediaPlayer ----

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        if (pendingSeek >= 0) {
            mp.seekTo((int) pendingSeek);
            pendingSeek = -1;
        }
        if (state == STATE_BUFFERING) {
            mp.start();
            setState(STATE_PLAYING);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        if (getPlayMode() == PlayMode.LOOP_SINGLE) {
            playTrack(current);
            return;
        }
        DbMusic next = neighbour(1, getPlayMode() == PlayMode.LOOP);
        if (next != null) {
            playTrack(next);
        } else {
            release();
            setState(STATE_STOPPED);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        setState(STATE_STOPPED);
        notifyError(PlayError.ERROR_BROKEN);
        return true;
    }

    private void playTrack(DbMusic music) {
        release();
        boolean changed = !music.equals(current);
        current = music;
        if (changed) {
            for (PlayerControlListener l : listeners) {
                l.onMusicChanged(music);
            }
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(music.path);
        } catch (Exception e) {
            release();
            setState(STATE_STOPPED);
            notifyError(PlayError.ERROR_NOT_AVAILABLE);
            return;
        }
        setState(STATE_BUFFERING);
        mediaPlayer.prepareAsync();
        MusicDataSource.getInstance(context).recordPlay(music);
        ListenCounter.increasePlayCount();
    }

    private void release() {
        handler.removeCallbacks(positionTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private long getPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    private long getDuration() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getDuration();
        }
        return current != null ? current.duration : 0;
    }

    private void setState(int newState) {
        state = newState;
        handler.removeCallbacks(positionTask);
        if (newState == STATE_PLAYING) {
            handler.post(positionTask);
        }
        long position = getPosition();
        for (PlayerControlListener l : listeners) {
            l.onStateChanged(newState, position);
        }
        updateState();
    }

    // ---- queue order ----

    /** The song step places away in play order, or null past an end when wrap is false. */
    private DbMusic neighbour(int step, boolean wrap) {
        if (order.isEmpty()) {
            return null;
        }
        int i = order.indexOf(current) + step;
        if (i >= order.size() || i < 0) {
            if (!wrap) {
                return null;
            }
            i = (i + order.size()) % order.size();
        }
        return order.get(i);
    }

    /** Play order from the queue: the same, or shuffled with the given song first. */
    private void rebuildOrder(DbMusic first) {
        order.clear();
        order.addAll(queue);
        if (isShuffle(context)) {
            Collections.shuffle(order, random);
            if (first != null && order.remove(first)) {
                order.add(0, first);
            }
        }
    }

    private void insertAfterCurrent(List<DbMusic> musics) {
        int q = current == null ? queue.size() : queue.indexOf(current) + 1;
        int o = current == null ? order.size() : order.indexOf(current) + 1;
        queue.addAll(q, musics);
        order.addAll(o, musics);
    }

    private void notifyQueueChanged(DbMusic music) {
        int position = music == null ? -1 : queue.indexOf(music);
        for (PlayerControlListener l : listeners) {
            l.onPlayListChanged(position);
        }
    }

    private void notifyError(int code) {
        PlayError error = new PlayError(code);
        for (PlayerControlListener l : listeners) {
            l.onError(error);
        }
    }

    private static void result(ResultCallback<Boolean> callback, boolean value) {
        if (callback != null) {
            callback.onResult(value);
        }
    }
}
