/*
 * Shows a countdown to an end time on the elapsedRealtime clock inside a child TextView. start and
 * stop set a flag, and updateTicking runs ticks only while the view is both started and visible in
 * its window, refreshing the text every second. Each tick recomputes the remaining time and
 * notifies the tick listener. Once the time reaches zero, the view switches to state 2, whose
 * background and optional text mark the finished countdown. setBaseTime must be given the end time
 * before ticking starts, or the count finishes at once.
 */
package com.jalvavo.music.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.AppIds;
import com.music.free.online.infinity.R;

import java.util.concurrent.TimeUnit;

public class ChronometerView  extends RelativeLayout {
    private static final String TAG = "ChronometerView";

    /**
     * started comes from start and stop, and windowVisible comes from the window callbacks.
     * ticking records whether the tick loop is running.
     */
    private boolean started;
    private boolean windowVisible;
    private boolean ticking;

    private TextView timeView;

    private Drawable startDrawable;
    private Drawable doneDrawable;
    private CharSequence doneText;
    private TickListener tickListener;
    private StateChangeListener stateListener;

    private long lastTickTime;
    /**
     * endTime is compared with SystemClock.elapsedRealtime, so it must be on that clock, not
     * wall-clock time.
     */
    private long endTime;
    private long remainingTime = 0L;

    private int state = 0;

    public ChronometerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
      }

    public ChronometerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr);
    }

    public ChronometerView(Context context) {
        this(context, null);
    }

    public ChronometerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context ctx, AttributeSet attrs, int defStyle){
        // Index 0 of the styleable is the start background and index 1 the finished background.
        // The array is recycled right after both are read.
        TypedArray ta = ctx.obtainStyledAttributes(attrs, AppIds.StyleableIds.ChronometerView, defStyle, 0);
        startDrawable = ta.getDrawable(0);
        doneDrawable = ta.getDrawable(1);
        ta.recycle();

        // Missing attributes fall back to the built-in countdown backgrounds.
        if(startDrawable == null){
            startDrawable = ctx.getDrawable(R.drawable.bg_countdown);
        }
        if(doneDrawable == null){
            doneDrawable = ctx.getDrawable(R.drawable.bg_countdown_over);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timeView = ((TextView) findViewById(R.id.tv_chronometer_time));
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any visibility other than VISIBLE, including INVISIBLE, pauses the ticks.
        windowVisible = (visibility == VISIBLE);
        updateTicking();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        windowVisible = false;
        updateTicking();
    }

    public void updateTicking(){
        boolean visible = windowVisible && started;
        // Acts only on a change. The first tick runs at once, the next after 500 ms, and then
        // tickRunnable repeats every 1000 ms. Becoming invisible or stopped removes the pending
        // callback.
        if (visible != ticking){
            if (visible){
                tick();
                postDelayed(tickRunnable, 500);
            } else {
                removeCallbacks(tickRunnable);
            }
            ticking = visible;
        }
    }

    private synchronized void tick(){
        lastTickTime = SystemClock.elapsedRealtime();
        remainingTime = endTime - lastTickTime;
        // Negative remaining time is clamped to 0; for example, endTime 10,000 at elapsedRealtime
        // 12,000 gives 0.
        remainingTime = remainingTime <= 0? 0L: remainingTime;

        if (timeView != null){
            // ticking turns false here, so tickRunnable stops rescheduling. A later updateTicking
            // call while still started and visible starts the loop again.
            if (remainingTime <= 0){
                // 2: countdown finished
                setCurrentState(2);
                ticking = false;
            }else {
                timeView.setText(formatTime(remainingTime));
            }
        }

        // Listeners are notified on every tick, including the final one and ticks before the text
        // view is found.
        notifyTick();
    }

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // This check lets an already queued callback end the loop after ticking has been
            // cleared.
            if (ticking) {
                tick();
                postDelayed(tickRunnable, 1000);
            }
        }
    };

    public long getRemainingTime() {
        return remainingTime;
    }

    public void start(){
        started = true;
        updateTicking();
    }

    public void stop(){
        started = false;
        updateTicking();
    }

    public void setBaseTime(long endTime){
        this.endTime = endTime;
    }

    public void setCurrentState(int newState){
        this.state = newState;
        if (stateListener != null){
            stateListener.onStateChanged(newState);
        }
        if (timeView != null){
            // state 2 is the finished countdown, every other state uses the start background
            Drawable bg = newState == 2 ? doneDrawable : startDrawable;
            timeView.setBackground(bg);
            // Every state except 3 clears the text, and state 2 then shows doneText when one is
            // set.
            if (newState != 3){
                timeView.setText(null);
            }
            if (newState == 2 && doneText != null){
                timeView.setText(doneText);
            }
        }
    }

    public int getState(){
        return state;
    }

    public void setStateDoneText(CharSequence txt){
        this.doneText = txt;
    }

    public void setOnStateListener(StateChangeListener stateL){
        this.stateListener = stateL;
    }

    public interface StateChangeListener{
        void onStateChanged(int newState);
    }

    /**
     * Shows only the minutes within the hour and the seconds within the minute. For example,
     * 3,725,000 ms (1 h 2 min 5 s) gives 02:05, since hours and days are not printed.
     */
    public  static String formatTime(long elapsedMillis){
        long days = TimeUnit.MILLISECONDS.toDays(elapsedMillis);
        long hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis);
        long hoursInDays = TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(elapsedMillis));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsedMillis));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis));
        String result = days == 0 ?
                String.format("%02d:%02d", minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds);
        return result;
    }

    public TextView getTimeView() {
        return timeView;
    }


    public void setOnChronometerTickListener(TickListener l){
        tickListener = l;
    }

    public void notifyTick(){
        if (tickListener != null){
            tickListener.onTick(this);
        }
    }

    public interface TickListener{
        void onTick(ChronometerView cv);
    }
}
