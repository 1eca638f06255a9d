/*
 * Loads a music item's cover art into an ImageView with Glide, and shows a default drawable until
 * the image arrives.
 */
package com.jalvavo.music.viewmodels.base;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.music.free.online.infinity.R;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.utils.glide.AudioCoverSource;

public class CoverLoader {

    public static void loadCover(ImageView coverView, DbMusic dbMusic)
    {
        // A null item returns early and leaves the view as it is, with whatever image it already
        // shows.
        if(dbMusic==null) return;

        Glide.with(coverView.getContext()).load(AudioCoverSource.forMusic(dbMusic,coverView.getContext()))
                .placeholder(R.drawable.cover_bg_defalut)
                .into(coverView);
    }
}
