package com.jalvavo.music.module.timer;

/**
 * Follows the sleep timer.
 */
public interface TimerListener {

    void onTimerTick(long millisUntilFinished);

    void onTimerFinished();
}
