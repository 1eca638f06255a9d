/*
 * A plain ObjectBox entity holding one record of counters, timestamps, a friend total and one
 * string field, each with a getter and, except lastInviteBadgeTime, a setter. UserConfigCursor.put
 * reads every field through these getters and writes the stored id back through setId, while
 * UserConfigEntityInfo maps each field to a property name and id.
 */
package com.jalvavo.music.db;

import io.objectbox.annotation.Entity;

@Entity
public class UserConfig {
    /**
     * Primary key; put passes its current value to the store as the key, then overwrites it with
     * the id the store returns.
     */
    private long id;
    /**
     * Written as an int column under property id 2; primitive fields default to 0, so an unset
     * count is stored as 0 rather than left out.
     */
    private int listenMusicCount;
    /**
     * Each long timestamp is written as a long column; put spreads the eight long fields, apart
     * from id, over its three collect calls.
     */
    private long lastListenTime;
    private long lastInviteBadgeTime;
    private long lastCheckInDialogTime;
    private long lastWarmFriend0DialogTime;
    private long lastWarmFriend1DialogTime;

    private long lastWarmWakeup3DialogTime;
    private long lastWarmWakeup7DialogTime;

    /**
     * One of the three int fields; put sends all three in its first collect call, together with
     * listenMusicCount and todayAddPointShowCount.
     */
    private int friendsTotal;
    private int todayAddPointShowCount;
    private long lastAddPointShowTime;
    /**
     * The only reference-typed field and so the only one that can be null; put writes it under
     * property id 4 when set and sends property id 0 to skip it when null.
     */
    private String HiId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getListenMusicCount() {
        return listenMusicCount;
    }

    public void setListenMusicCount(int listenMusicCount) {
        this.listenMusicCount = listenMusicCount;
    }

    public String getHiId() {
        return HiId;
    }

    /**
     * Assigns the capitalised field HiId; the entity metadata also names the property "HiId".
     */
    public void setHiId(String hiId) {
        this.HiId = hiId;
    }

    public long getLastListenTime() {
        return lastListenTime;
    }

    public void setLastListenTime(long lastListenTime) {
        this.lastListenTime = lastListenTime;
    }

    /**
     * Read by put and stored under property id 5; this class declares no setter for it.
     */
    public long getLastInviteBadgeTime() {
        return lastInviteBadgeTime;
    }

    public long getLastCheckInDialogTime() {
        return lastCheckInDialogTime;
    }

    public void setLastCheckInDialogTime(long lastCheckInDialogTime) {
        this.lastCheckInDialogTime = lastCheckInDialogTime;
    }

    public long getLastWarmFriend0DialogTime() {
        return lastWarmFriend0DialogTime;
    }

    public void setLastWarmFriend0DialogTime(long lastWarmFriend0DialogTime) {
        this.lastWarmFriend0DialogTime = lastWarmFriend0DialogTime;
    }

    public long getLastWarmFriend1DialogTime() {
        return lastWarmFriend1DialogTime;
    }

    public void setLastWarmFriend1DialogTime(long lastWarmFriend1DialogTime) {
        this.lastWarmFriend1DialogTime = lastWarmFriend1DialogTime;
    }

    public long getLastWarmWakeup3DialogTime() {
        return lastWarmWakeup3DialogTime;
    }

    public void setLastWarmWakeup3DialogTime(long lastWarmWakeup3DialogTime) {
        this.lastWarmWakeup3DialogTime = lastWarmWakeup3DialogTime;
    }

    public long getLastWarmWakeup7DialogTime() {
        return lastWarmWakeup7DialogTime;
    }

    public void setLastWarmWakeup7DialogTime(long lastWarmWakeup7DialogTime) {
        this.lastWarmWakeup7DialogTime = lastWarmWakeup7DialogTime;
    }

    public int getFriendsTotal() {
        return friendsTotal;
    }

    public void setFriendsTotal(int friendsTotal) {
        this.friendsTotal = friendsTotal;
    }

    public int getTodayAddPointShowCount() {
        return todayAddPointShowCount;
    }

    public void setTodayAddPointShowCount(int todayAddPointShowCount) {
        this.todayAddPointShowCount = todayAddPointShowCount;
    }

    public long getLastAddPointShowTime() {
        return lastAddPointShowTime;
    }

    public void setLastAddPointShowTime(long lastAddPointShowTime) {
        this.lastAddPointShowTime = lastAddPointShowTime;
    }

    @Override
    public String toString() {
        // Wraps HiId in single quotes, so a null value prints as 'null'.
        return "UserConfig{" +
                "id=" + id +
                ", listenMusicCount=" + listenMusicCount +
                ", lastListenTime=" + lastListenTime +
                ", lastInviteBadgeTime=" + lastInviteBadgeTime +
                ", lastCheckInDialogTime=" + lastCheckInDialogTime +
                ", lastWarmFriend0DialogTime=" + lastWarmFriend0DialogTime +
                ", lastWarmFriend1DialogTime=" + lastWarmFriend1DialogTime +
                ", lastWarmWakeup3DialogTime=" + lastWarmWakeup3DialogTime +
                ", lastWarmWakeup7DialogTime=" + lastWarmWakeup7DialogTime +
                ", friendsTotal=" + friendsTotal +
                ", todayAddPointShowCount=" + todayAddPointShowCount +
                ", lastAddPointShowTime=" + lastAddPointShowTime +
                ", HiId='" + HiId + '\'' +
                '}';
    }
}
