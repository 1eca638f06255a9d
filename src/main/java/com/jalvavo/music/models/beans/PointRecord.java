/*
 * Gson-mapped point history entry holding a time in seconds, a reason, a point amount and a
 * description, sortable newest first.
 */
package com.jalvavo.music.models.beans;

import com.jalvavo.music.module.user.pojo.json.BasePojo;
import com.google.gson.annotations.SerializedName;

public class PointRecord extends BasePojo implements Comparable {

    /**
     * The only sort key; reason, point and desc never affect ordering, so two entries with equal
     * times compare as 0.
     */
    @SerializedName("UtcTimeSec")
    public long utcTimeSec;
    @SerializedName("Reason")
    public String reason;
    @SerializedName("Point")
    public float point;
    @SerializedName("Desc")
    public String desc;

    @Override
    public int compareTo(Object o) {
        // Comparable is raw here, so this cast is what limits comparison to PointRecord.
        return compareByTime((PointRecord) o);
    }

    /**
     * Newest first. Example: 200 against 100 gives -1. Equal times give 0. A non-PointRecord
     * argument to compareTo throws ClassCastException.
     */
    public int compareByTime(PointRecord another) {
        return Long.compare(another.utcTimeSec, this.utcTimeSec);
    }
}
