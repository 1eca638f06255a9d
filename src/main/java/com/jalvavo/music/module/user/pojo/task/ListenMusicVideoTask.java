/*
 * Defines the "ListenMusicVideo" task; play_music_points_v2 gives both description and detail
 * text, and the Listen string gives the action label.
 */
package com.jalvavo.music.module.user.pojo.task;

import com.jalvavo.music.MusicApplication;
import com.music.free.online.infinity.R;

public class ListenMusicVideoTask extends TaskBase {
    public ListenMusicVideoTask() {
        super("ListenMusicVideo",
                MusicApplication.instance.getString(R.string.play_music_points_v2),
                R.drawable.icon_task_listen_music,
                MusicApplication.instance.getString(R.string.Listen),
                MusicApplication.instance.getString(R.string.play_music_points_v2));
    }
}
