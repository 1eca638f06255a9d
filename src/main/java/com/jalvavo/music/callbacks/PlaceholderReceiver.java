/*
 * A broadcast receiver whose constructor and onReceive are both empty, so any broadcast delivered
 * to it is accepted and ignored.
 */
package com.jalvavo.music.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver that ignores every broadcast.
 *
 */
public class PlaceholderReceiver extends BroadcastReceiver {

    public PlaceholderReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
