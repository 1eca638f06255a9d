/*
 * Starts playback of a track list and reports where the play came from, tagged with the type given
 * at construction, to both Analytics and AppsFlyer. It can also open the options menu for one
 * track. On each play, the optional SongListViewModel held as callback gets trackTypeEvent first.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.utils.DialogManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.callbacks.DataCallbacks;

public class PlaybackTracker {

    private int type;
    private SongListViewModel callback;

    public PlaybackTracker(int type, SongListViewModel callback){
        this.type = type;
        this.callback = callback;
    }

    public void playMusic(Context context, List<DbMusic> list, DbMusic dbMusic){
        // callback may be null; then only the source events and playback happen.
        if (callback != null) {
            callback.trackTypeEvent();
        }
        MusicPlayer player = MusicPlayer.getInstance(context);

        // 播放音乐来源事件通知
        Analytics.logEvent("play_music_source", "type", type);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        AppsFlyerLib.getInstance().trackEvent(MusicApplication.instance, "play_music_source", map);
        // The whole list goes to the player together with the clicked track's id; the Boolean
        // result is ignored.
        player.play(list, dbMusic.id, new DataCallbacks.ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {}
        });
    }

    /**
     * Uses the callback argument, not the field, so the menu can report to a different view model
     * than the one given at construction.
     */
    public void showMusicOptions(Context context, DbMusic music, SongListViewModel callback){
        DialogManager.getInstance().showMusicMenu(context, music, music.title, music.artist, callback);
    }
}
