// Stand-in for AdMob's native ad base, com.google.android.gms.ads.formats.NativeAd (play-services-ads, not rebuilt).
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {
    /** An image of plain content: a grey drawable, with an empty URI. */
    public static class Image {
        private final Drawable drawable = new ColorDrawable(Color.LTGRAY);

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return Uri.EMPTY;
        }
    }
}
