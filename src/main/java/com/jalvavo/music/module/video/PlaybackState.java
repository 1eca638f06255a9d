/*
 * Holds a player state code plus position, duration and speed. The default state of -1 satisfies
 * none of the predicates.
 */
package com.jalvavo.music.module.video;

public class PlaybackState {

    private int state;
    private int position;
    private int duration;
    private float speed;

    public PlaybackState() {
        this(-1, 0, 0, 0);
    }

    public PlaybackState(int state, int position, int duration, float speed) {
        this.state = state;
        this.position = position;
        this.duration = duration;
        this.speed = speed;
    }

    /**
     * Refreshes the timing fields from a player tick; the state code stays as set by setState.
     */
    public void update(int elapsed, int duration, float speed) {
        this.position = elapsed;
        this.duration = duration;
        this.speed = speed;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDuration() {
        return duration;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * True for codes 1 and 3; isPlaying accepts 1 only, isPaused accepts 2 and isIdle accepts 0.
     */
    public boolean isPlayingOrBuffering() {
        return state == 1 || state == 3;
    }

    public boolean isPlaying() {
        return state == 1;
    }

    public boolean isIdle() {
        return state == 0;
    }

    public boolean isPaused() {
        return state == 2;
    }
}
