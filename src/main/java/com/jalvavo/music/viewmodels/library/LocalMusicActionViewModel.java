/*
 * Backs one action row of a local-track menu. It holds the row's title, subtitle and type. On a
 * tap it closes the open dialog and forwards the list from setMusicList to the listener given at
 * construction.
 */
package com.jalvavo.music.viewmodels.library;

import android.content.Context;
import android.view.View;

import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.viewmodels.base.BaseViewModel;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

public class LocalMusicActionViewModel extends BaseViewModel {

    public String title;
    public int type;

    public String subtitle;

    private OnLocalActionListener listener;

    private List<DbMusic> musicList;

    public LocalMusicActionViewModel(Context context, int type, String title, String subtitle, OnLocalActionListener listener) {
        super(context);
        this.title = title;
        this.type = type;
        this.subtitle = subtitle;
        this.listener = listener;
    }

    public void onAction(View v) {
        DialogManager.getInstance().dismiss();
        // musicList stays null until setMusicList is called, and a null listener would make this
        // tap throw.
        listener.onActionClick(v, musicList);
    }

    public void setMusicList(List<DbMusic> musicList) {
        this.musicList = musicList;
    }

    public interface OnLocalActionListener {
        void onActionClick(View v, List<DbMusic> musicList);
    }
}
