package com.jalvavo.music.views;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Makes a playlist cover from a video thumbnail: drops the black bars above and below the 16:9
 * picture of a 4:3 thumbnail, then crops the picture to the cover's size.
 */
public class CoverTransform extends BitmapTransformation {
    public CoverTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int pictureHeight = Math.min(toTransform.getHeight(), width * 9 / 16);
        Bitmap picture = Bitmap.createBitmap(toTransform, 0, (toTransform.getHeight() - pictureHeight) / 2, width, pictureHeight);
        return TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888), picture, outWidth, outHeight);
    }

    @Override
    public String getId() {
        return "com.jalvavo.music.views.CoverTransform";
    }
}
