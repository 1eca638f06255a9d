/*
 * Holds one task record. Fields are filled from JSON through @SerializedName keys and stored in
 * ObjectBox, with Index as the primary key. TaskCursor persists every field except Action. Getters
 * expose the fields, and only Index has a setter, which TaskCursor uses to write back the id the
 * store assigns. Ordering puts ClientShow tasks ahead of the rest.
 */
package com.jalvavo.music.module.user.pojo;

import com.google.gson.annotations.SerializedName;
import io.objectbox.annotation.Entity;

@Entity
public class Task implements Comparable{

    /**
     * The cast means a non-Task argument throws ClassCastException, and a null argument throws
     * NullPointerException when isClientShow is called on it.
     */
    @Override
    public int compareTo(Object o) {
        return compareByShowAndIndex((Task) o);
    }



    /**
     * Serves as the ObjectBox id; it stays 0 until a put assigns one.
     */
    private long Index;
    private boolean ClientShow;
    private boolean ClientEnable;
    private int Point;
    /**
     * Has no property in TaskEntityInfo, so TaskCursor.put never stores it; the only other place
     * it is read is toString.
     */
    private String Action;
    private String Type;
    private String UpperLimit;
    @SerializedName("PointStep")
    private String PointStep;
    @SerializedName("PointRelation")
    private String PointRelation;

    @SerializedName("ActEnable")
    private Boolean ActEnable = false;
    @SerializedName("ActTitle")
    private String ActTitle = "";
    @SerializedName("ActPoint")
    private int ActPoint;
    @SerializedName("ActLowerLimitVersion")
    private int ActLowerLimitVersion;
    @SerializedName("ActUpperLimitTime")
    private long ActUpperLimitTime;
    @SerializedName("Title")
    private String Title;

    public String getUpperLimit() {
        return UpperLimit;
    }

    public long getIndex() {
        return Index;
    }

    public void setIndex(long index) {
        Index = index;
    }

    public int getPoint() {
        return Point;
    }

    public String getType() {
        return Type;
    }

    public boolean isClientShow() {
        return ClientShow;
    }

    public boolean isClientEnable() {
        return ClientEnable;
    }

    public String getPointStep() {
        return PointStep;
    }

    public String getPointRelation() {
        return PointRelation;
    }

    public Boolean getActEnable() {
        return ActEnable;
    }

    public String getActTitle() {
        return ActTitle;
    }

    public int getActPoint() {
        return ActPoint;
    }

    public int getActLowerLimitVersion() {
        return ActLowerLimitVersion;
    }

    public long getActUpperLimitTime() {
        return ActUpperLimitTime;
    }

    public String getTitle() {
        return Title;
    }

    // Shown tasks come first; ties are ordered by index.
    public int compareByShowAndIndex(Task another){
        // Long.compare avoids the overflow a subtraction of two longs could cause. Example: two
        // shown tasks with Index 7 and 3 give a positive result, so 3 sorts first; a shown task
        // with Index 9 against a hidden one with Index 1 gives -1, because the index is never
        // consulted.
        if (this.ClientShow == another.isClientShow()){
            return Long.compare(this.Index, another.getIndex());
        }else {
            return this.ClientShow ? -1 : 1;
        }
    }

    @Override
    public String toString() {
        return "Task{" +
                "Index=" + Index +
                ", ClientShow=" + ClientShow +
                ", ClientEnable=" + ClientEnable +
                ", Point=" + Point +
                ", Action='" + Action + '\'' +
                ", Type='" + Type + '\'' +
                ", UpperLimit='" + UpperLimit + '\'' +
                ", PointStep='" + PointStep + '\'' +
                ", PointRelation='" + PointRelation + '\'' +
                ", ActEnable=" + ActEnable +
                ", ActTitle='" + ActTitle + '\'' +
                ", ActPoint=" + ActPoint +
                ", ActLowerLimitVersion=" + ActLowerLimitVersion +
                ", ActUpperLimitTime=" + ActUpperLimitTime +
                ", Title='" + Title + '\'' +
                '}';
    }
}
