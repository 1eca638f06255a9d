package com.jalvavo.music.views;

import android.app.Dialog;
import android.content.Context;

/** The dialog that holds an action sheet; the caller places it and sets its content. */
public class ActionDialog extends Dialog {
    public ActionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
