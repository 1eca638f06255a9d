package com.jalvavo.music.adapters

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ViewDataBinding
import com.jalvavo.music.MusicApplication
import com.jalvavo.music.getApplication
import com.jalvavo.music.player.MusicPlayer
import jalvavo.com.player.PlayerControlListener
import music.commonlibrary.datasource.bean.DbMusic

/**
 * 播放控制条的绑定类，包含页面中需要用到的各种变量
 */

class PlayerBarBinder(private val binding: ViewDataBinding, val context: Context) {

    /**
     * Computed once, on first access: visible only if the play list is non-empty and playing.
     * Later changes come only through the listener.
     */
    val bPlayerVisible: ObservableBoolean by lazy {
        val player = MusicPlayer.getInstance(context)
        val playList = player.getPlayList()
        if (playList != null && playList.size > 0 && player.isPlaying) {
            ObservableBoolean(true)
        } else {
            ObservableBoolean(false)
        }
    }

    val listener: PlayerControlListener by lazy {
        object : PlayerControlListener() {
            override fun onStateChanged(state: Int) {
                val application = MusicApplication.instance
                val player = MusicPlayer.getInstance(application)
                val playList = player.getPlayList()
                // If the list is non-empty but no track is current, the first track is played and
                // started.
                if (playList != null && playList!!.size > 0) {
                    bPlayerVisible.set(true)
                    if (player.getCurrentMusic() == null) {
                        player.play(playList!![0], true)
                        player.start()
                    }
                } else {
                    bPlayerVisible.set(false)
                }
            }

            override fun onMusicChanged(music: DbMusic) {
                super.onMusicChanged(music)
                bPlayerVisible.set(true)
            }

        }
    }

    /**
     * Accessing listener here creates it. unregisterListener must be called to detach it from the
     * player.
     */
    init {

        registerListener()

    }

    private fun registerListener() {

        MusicPlayer.getInstance(getApplication()).addListener(listener)
    }

    fun unregisterListener() {
        val listener = listener
        if (listener != null)
            MusicPlayer.getInstance(getApplication()).removeListener(listener)
    }
}
