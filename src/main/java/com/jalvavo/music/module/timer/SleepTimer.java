/*
 * Static front end over one lazily created SleepTimer2: start records a countdown mode and starts
 * the shared timer, and stop clears the mode and cancels it. Mode 0 means off, and getMode also
 * falls back to 0 once no time remains. A separate stop-when-finish flag lives in AppPreferences
 * and is read and cleared by consumeStopWhenFinish.
 */
package com.jalvavo.music.module.timer;

import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.utils.AppPreferences;

/**
 * 睡眠定时器的静态代理类，实现 {@link  SleepTimer2}
 */
public class SleepTimer{

    private static String stopWhenFinishKey = "stop_when_finish";

    private static SleepTimer2 timer;
    /**
     * 0 means off; set by start, and reset by stop and by getMode once the countdown has run out.
     */
    private static int mode;

    public static void start(int mode,long millsInFuture){
        SleepTimer.mode = mode;
        getTimer().start(millsInFuture);

    }

    public static void stop(){
        resetMode();
        if(timer != null){
            timer.cancel();
        }
    }

    private static void resetMode(){
        mode = 0;
    }

    /**
     * 获取睡眠定时器当前倒计时的模式
     */
    public static int getMode(){
        // A countdown that ran out reads as mode 0 even though stop was never called.
        if(getRemainingTime() <= 0){
            resetMode();
        }
        return mode;
    }

    /**
     * 获取定时器实例
     */
    private static SleepTimer2 getTimer(){
        if(timer == null){
            timer = new SleepTimer2();
        }
        return timer;
    }

    /**
     * 添加倒计时监听
     */
    public static void addListener(TimerListener callback){
        getTimer().setCallback(callback);
    }

    /**
     * 获取倒计时的剩余时间
     */
    public static long getRemainingTime(){
        // Returns 0 before any start or addListener, so no timer is created just to be read.
        return timer == null ? 0 : timer.getRemainingTime();
    }

    public static boolean isStopWhenFinish(){
        return AppPreferences.getInstance(MusicApplication.instance).getBoolean(stopWhenFinishKey, false);
    }

    public static void setStopWhenFinish(boolean stopWhenFinish){
        AppPreferences.getInstance(MusicApplication.instance).putBoolean(stopWhenFinishKey, stopWhenFinish);
    }

    public static boolean isModeOff(){
        // Checking for off also clears the stored stop-when-finish flag as a side effect.
        if(mode == 0){
            setStopWhenFinish(false);
            return true;
        }
        return false;
    }

    /**
     * Read-and-clear: a set flag is consumed once, and consuming it also stops the timer and
     * resets the mode.
     */
    public static boolean consumeStopWhenFinish(){
        boolean isStopWhenFinish = isStopWhenFinish();
        if(isStopWhenFinish){
            setStopWhenFinish(false);
            stop();
        }
        return isStopWhenFinish;
    }
}
