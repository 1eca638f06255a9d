/*
 * Holds one process-wide loader bound to the application context. It passes each non-empty URL to
 * Glide, which fetches the image and sets it on the given view.
 */
package com.zalvilor.android.adsdk.ads.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads ad images into views (through Glide).
 */
public class ImageLoader {
    private static ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        // Keeping the application context stops the singleton from holding an activity, and ties
        // Glide requests to the application's lifetime.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /** Does nothing for an empty URL. */
    public void displayImage(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
