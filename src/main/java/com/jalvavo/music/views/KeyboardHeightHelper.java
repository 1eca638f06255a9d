package com.jalvavo.music.views;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than a quarter of the screen the keyboard counts as shown, and the callback gets its
 * height; when it grows back, the callback gets the height it had.
 */
public class KeyboardHeightHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View root;
    private final Rect visible = new Rect();
    private Callback callback;
    private int keyboardHeight;

    public KeyboardHeightHelper(Activity activity) {
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        root.getWindowVisibleDisplayFrame(visible);
        int screenHeight = root.getRootView().getHeight();
        int height = screenHeight - visible.bottom;
        boolean shown = height > screenHeight / 4;
        if (shown && keyboardHeight == 0) {
            keyboardHeight = height;
            if (callback != null) {
                callback.onKeyboardShown(height);
            }
        } else if (!shown && keyboardHeight != 0) {
            int last = keyboardHeight;
            keyboardHeight = 0;
            if (callback != null) {
                callback.onKeyboardHidden(last);
            }
        }
    }

    public void release() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        callback = null;
    }

    public interface Callback {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
