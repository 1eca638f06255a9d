/*
 * Keeps one queue listener informed of the player's queue and current track. A listener is
 * registered on the shared MusicPlayer at construction, and it re-reads both whenever the playlist
 * or the current music changes. Setting a queue listener pushes the current state at once. The
 * player listener stays registered until unregisterPlayerListener removes it.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.view.View;

import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.viewmodels.base.BaseViewModel;

import java.util.List;

import jalvavo.com.player.PlayerControlListener;
import music.commonlibrary.datasource.bean.DbMusic;

/** The play queue: tells its listener the queue and the current track whenever either changes. */
public class PlayQueueViewModel extends BaseViewModel {
    private QueueListener queueListener;
    private final PlayerControlListener playerListener = new PlayerControlListener() {
        @Override
        public void onPlayListChanged(int position) {
            notifyQueue();
        }

        @Override
        public void onMusicChanged(DbMusic music) {
            notifyQueue();
        }
    };

    public PlayQueueViewModel(Context context) {
        super(context);
        MusicPlayer.getInstance(context).addListener(playerListener);
    }

    public void unregisterPlayerListener() {
        MusicPlayer.getInstance(context).removeListener(playerListener);
    }

    public void setQueueListener(QueueListener listener) {
        queueListener = listener;
        // Pushes the state immediately, so a new listener does not wait for the next player
        // change.
        notifyQueue();
    }

    private void notifyQueue() {
        if (queueListener != null) {
            MusicPlayer player = MusicPlayer.getInstance(context);
            // Both player callbacks ignore their argument and re-read the whole queue and current
            // track from the player.
            queueListener.onQueueChanged(player.getPlayQueue(), player.getCurrentMusic());
        }
    }

    public interface QueueListener {
        void onQueueChanged(List<DbMusic> queue, DbMusic currentMusic);
    }

    /** Told when a row of the queue, or an action on it, is clicked. */
    public interface OnQueueItemClickListener {
        void onItemClick(View view);
    }
}
