/*
 * Holds the size and progress state of a library tab for data binding, together with static
 * binding helpers. The constructor stores the pixel width, height and margin and starts progress
 * at the given position. The static methods set an image resource, pass a position to a
 * SlidingTabLayout and load a font resource into a TextView.
 */
package com.jalvavo.music.viewmodels.library;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.views.SlidingTabLayout;

public class LibraryTabViewModel extends BaseViewModel {
    /**
     * Starts collapsed; this class never changes it.
     */
    public ObservableBoolean expanded = new ObservableBoolean(false);

    public int widthPx;
    public int heightPx;
    public int marginPx;
    /**
     * An observable, so bound views update when a new position is set.
     */
    public ObservableField<Float> progress;

    public LibraryTabViewModel(Context context, float position, int widthPx, int heightPx, int marginPx) {
        super(context);
        progress = new ObservableField<>(position);
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.marginPx = marginPx;
    }

    public static void bindImage(ImageView imageView, int resourceId) {
        imageView.setImageResource(resourceId);
    }

    public static void bindProgress(SlidingTabLayout view, float position) {
        // Hands the position straight to the sliding tab layout's setProcess.
        view.setProcess(position);
    }

    public static void bindTypeface(TextView textView, int resourceId) {
        // The id must name a font resource; ResourcesCompat.getFont throws
        // Resources.NotFoundException if it cannot be found.
        textView.setTypeface(ResourcesCompat.getFont(textView.getContext(), resourceId));
    }

}
