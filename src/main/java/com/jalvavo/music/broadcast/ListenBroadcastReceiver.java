package com.jalvavo.music.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvavo.music.state.ListenCounter;

/**
 * Hears every change of the listen count and claims the listening reward once enough plays are
 * counted.
 */
public class ListenBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ListenCounter.isLimitReached()) {
            ListenCounter.syncListenCount();
        }
    }
}
