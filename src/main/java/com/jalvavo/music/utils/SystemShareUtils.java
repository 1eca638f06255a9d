/*
 * Opens the system chooser to send plain text, from any caller.
 */
package com.jalvavo.music.utils;

import android.content.Intent;

import com.jalvavo.music.MusicApplication;

/**
 * Shares through the system's share sheet.
 */
public class SystemShareUtils {

    public static void shareText(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, null);
        // The application context has no activity task of its own, so the chooser has to start in
        // a new one.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MusicApplication.instance.startActivity(chooser);
    }
}
