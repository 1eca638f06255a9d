/*
 * Runs a countdown with one-second ticks that reports each tick and its end to an optional
 * listener. start replaces any running countdown and cancel drops it; the inner timer clears the
 * outer timer field itself on finish, so getRemainingTime reads 0 after either. At finish, if
 * SleepTimer.isStopWhenFinish() is set and music or a fullscreen player still reports a positive
 * wait, playback keeps running and only SleepTimer.stop() is called; otherwise music, the floating
 * player and its windows are stopped and released.
 */
package com.jalvavo.music.module.timer

import com.jalvavo.music.getApplication2
import com.jalvavo.music.player.MusicPlayer
import com.jalvavo.music.window.FloatingWindowManager
import music.commonlibrary.utils.Logger
import java.lang.ref.WeakReference

class SleepTimer2 {
    private var callback: WeakReference<TimerListener>? = null
    private var timer: SleepCountDown? = null

    fun setCallback(callback: TimerListener?) {
        // Held weakly, so the timer never keeps a listener alive; a collected listener just stops
        // getting events.
        this.callback = if (callback == null) null else WeakReference(callback)
    }

    /**
     * 读取剩余时间
     */
    fun getRemainingTime(): Long = timer?.remainingMillis() ?: 0

    fun start(timerDuration: Long) {
        // Cancelling first keeps two countdowns from running at once.
        timer?.cancel()
        timer = SleepCountDown(timerDuration)
        timer?.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    inner class SleepCountDown(millisInFuture: Long) : CountDownTimerBase(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            callback?.get()?.onTimerTick(millisUntilFinished)
        }

        override fun onFinish() {
            // Cleared before notifying, so the listener already sees zero remaining time.
            timer = null
            callback?.get()?.onTimerFinished()
            Logger.log("MusicStopTimer", "receive timer")
            checkAndStop()
        }

        private fun checkAndStop() {
            if (SleepTimer.isStopWhenFinish()) {
                val waitTime = getWaitTime()
                Logger.log("MusicStopTimer", "is playing wait for : $waitTime")
                // A positive wait skips the stop; -1 (nothing playing) or 0 falls through to the
                // immediate stop.
                if (waitTime > 0) {
                    SleepTimer.stop()
                    return
                }
            }
            Logger.log("MusicStopTimer", "stop play immediately")
            stopMusic()
        }

        private fun getWaitTime(): Long {
            val controller = MusicPlayer.getInstance(getApplication2())
            if (controller.isPlaying()) {
                return controller.getRemainingTime()
            }
            val playerWindow = FloatingWindowManager.getInstance().getVideoControl()
            if (playerWindow != null && playerWindow.isFullscreen) {
                return playerWindow.position
            }
            return -1
        }

        private fun stopMusic() {
            stopPlayerService()
            closeWindows()
            SleepTimer.stop()
        }

        private fun stopPlayerService() {
            val controller = MusicPlayer.getInstance(getApplication2())
            controller.stop()
        }

        private fun closeWindows() {
            FloatingWindowManager.getInstance().let {
                val playerWindow = it.getVideoControl()
                playerWindow?.stop()
                it.dismiss()
                it.release()
            }
        }
    }
}
