/*
 * On any broadcast it receives, ignoring the intent's contents, it stops MusicPlayer playback and
 * then the floating window's video control if one is open.
 */
package com.jalvavo.music.module.timer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalvavo.music.getApplication2
import com.jalvavo.music.player.MusicPlayer
import com.jalvavo.music.window.FloatingWindowManager
import music.commonlibrary.utils.Logger

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.log("MusicStopTimer", "onReceive stop play")
        stopPlayback()
        closePlayerWindow()
    }

    private fun stopPlayback() {
        MusicPlayer.getInstance(getApplication2()).stop()
    }

    private fun closePlayerWindow() {
        // No floating player gives null here, leaving only the music stop.
        val playerWindow = FloatingWindowManager.getInstance().getVideoControl()
        playerWindow?.stop()
    }
}
