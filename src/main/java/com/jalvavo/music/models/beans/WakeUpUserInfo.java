/*
 * Container for wake-up data: a count, a success string, an interval in days, a time in seconds
 * and the list of WakeUpFriend entries, with a toString listing all of them.
 */
package com.jalvavo.music.models.beans;

import java.util.ArrayList;

public class WakeUpUserInfo {

    public int counts;
    public String success;
    public int intervalDays;
    public long utcTimeSec;

    public ArrayList<WakeUpFriend> friends;

    public ArrayList<WakeUpFriend> getFriends(){
        return friends;
    }

    @Override
    public String toString() {
        // The label reads WakeUpUserInfoDatas with capitalized keys, unlike the class and field
        // names; the friend list prints through ArrayList.toString.
        return "WakeUpUserInfoDatas{" +
                "Counts=" + counts +
                ", Success='" + success + '\'' +
                ", IntervalDays=" + intervalDays +
                ", Friends=" + friends +
                ", UtcTimeSec=" + utcTimeSec +
                '}';
    }
}
