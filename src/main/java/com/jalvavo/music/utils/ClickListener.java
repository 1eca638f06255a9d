package com.jalvavo.music.utils;

import android.app.Dialog;

/**
 * The buttons of the check-in dialog.
 */
public interface ClickListener {

    void onCheckInClick(Dialog dialog);

    void onCloseClick();
}
