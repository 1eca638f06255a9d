/*
 * Holds a response payload with a points string, a continuous count, total points, a single point
 * value and detail strings; only point, continuous and points have getters, while toString prints
 * all five.
 */
package com.jalvavo.music.net;

import java.util.Arrays;

public class NormalBean {

    private String points;
    private int continuous;
    private int allPoints;
    private int point;
    /**
     * Printed with Arrays.toString, which gives "null" when the array is unset.
     */
    private String[] detail;

    public int getPoint() {
        return point;
    }

    public int getContinuous() {
        return continuous;
    }

    public String getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "NormalBean{" +
                "Points='" + points + '\'' +
                ", Continuous=" + continuous +
                ", AllPoints=" + allPoints +
                ", GetPoint=" + point +
                ", Detail=" + Arrays.toString(detail) +
                '}';
    }
}
