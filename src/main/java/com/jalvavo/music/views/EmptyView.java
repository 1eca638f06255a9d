package com.jalvavo.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.free.online.infinity.R;

/**
 * The empty or failed state of a list: an empty-music picture, and below it a retry button that
 * shows once a caller asks for it with {@link #getRetryButton()}.
 */
public class EmptyView extends LinearLayout {
    private final TextView retryButton;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.ic_empty_music);
        addView(image);
        retryButton = new TextView(context);
        retryButton.setText(R.string.video_list_foot_error_retry);
        retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        retryButton.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        retryButton.setPadding(padding, padding, padding, padding);
        retryButton.setVisibility(GONE);
        addView(retryButton);
    }

    public TextView getRetryButton() {
        retryButton.setVisibility(VISIBLE);
        return retryButton;
    }
}
