package com.jalvavo.music.viewmodels.base;

import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.music.free.online.infinity.R;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.utils.glide.AudioCoverSource;

public class CoverLoader {

    public static void loadCover(ImageView coverView, DbMusic dbMusic)
    {
        // A null track loads nothing, so the view keeps whatever image it already shows.
        if(dbMusic==null) return;

        i_2.b(coverView.getContext()).a(AudioCoverSource.forMusic(dbMusic,coverView.getContext()))
                .a(R.drawable.cover_bg_defalut)
                .a(coverView);
    }
}
