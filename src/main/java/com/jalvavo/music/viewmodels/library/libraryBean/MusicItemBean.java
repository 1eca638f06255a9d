/*
 * Wraps one song for a selectable list row and supplies static helpers that put its cover and
 * checkbox state into ImageViews.
 */
package com.jalvavo.music.viewmodels.library.libraryBean;

import android.databinding.ObservableBoolean;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.music.free.online.infinity.R;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.utils.glide.AudioCoverSource;

public class MusicItemBean {
    /**
     * ObservableBoolean notifies bound observers on each set, so toggling it updates the row
     * without rebinding.
     */
    public ObservableBoolean checked = new ObservableBoolean(false);

    private DbMusic music;

    public DbMusic getMusic() {
        return music;
    }

    public void setMusic(DbMusic music) {
        this.music = music;
    }

    /**
     * Glide loads the cover from the song, and the default playlist icon shows while loading and
     * if loading fails.
     */
    public static void loadMusicCover(ImageView picture, DbMusic music) {
        Glide.with(picture.getContext())
                .load(AudioCoverSource.forMusic(music, picture.getContext()))
                .placeholder(R.drawable.icon_play_list_default)
                .error(R.drawable.icon_play_list_default)
                .into(picture);
    }

    public static void setCheckIcon(ImageView checkView, boolean isChecked){
        checkView.setImageResource(isChecked?R.drawable.icon_checkbox_select:R.drawable.icon_checkbox_normal);
    }
}
