/*
 * Holds the playback bar's visibility flag for data binding and keeps it in step with the music
 * player through a listener registered at construction; release unregisters that listener.
 */
package com.jalvavo.music.adapters

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ViewDataBinding
import com.jalvavo.music.MusicApplication
import com.jalvavo.music.getApplication2 as getApplication
import com.jalvavo.music.player.MusicPlayer
import jalvavo.com.player.PlayerControlListener
import music.commonlibrary.datasource.bean.DbMusic

/**
 * 播放控制条的绑定类，包含页面中需要用到的各种变量
 */

class PlayerBarBinder(private val binding: ViewDataBinding, val context: Context) {

    /**
     * The starting value is true only if the queue has at least one entry and the player is
     * already playing; a filled but paused queue starts hidden.
     */
    val panelVisible: ObservableBoolean by lazy {
        val player = MusicPlayer.getInstance(context)
        val playList = player.getPlayQueue()
        if (playList != null && playList.size > 0 && player.isPlaying) {
            ObservableBoolean(true)
        } else {
            ObservableBoolean(false)
        }
    }

    val listener: PlayerControlListener by lazy {
        object : PlayerControlListener() {
            /**
             * A non-empty queue shows the bar; if nothing is current yet, the first queued track
             * is played and started, so the bar never shows without a track.
             */
            override fun onStateChanged(state: Int, position: Long) {
                val application = MusicApplication.instance
                val player = MusicPlayer.getInstance(application)
                val playList = player.getPlayQueue()
                if (playList != null && playList!!.size > 0) {
                    panelVisible.set(true)
                    if (player.getCurrentMusic() == null) {
                        player.play(playList!![0], true)
                        player.start()
                    }
                } else {
                    panelVisible.set(false)
                }
            }

            /**
             * Any track change shows the bar, even before a state change arrives.
             */
            override fun onMusicChanged(music: DbMusic) {
                super.onMusicChanged(music)
                panelVisible.set(true)
            }

        }
    }

    init {

        // Registering reads listener, which creates it here; panelVisible is only computed on its
        // first read.
        registerListener()

    }

    private fun registerListener() {

        MusicPlayer.getInstance(getApplication()).addListener(listener)
    }

    fun release() {
        val listener = listener
        if (listener != null)
            MusicPlayer.getInstance(getApplication()).removeListener(listener)
    }
}
