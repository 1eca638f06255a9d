/*
 * Gson-mapped points summary: current balance, points earned today and the accumulated total, read
 * from the Points, TodayPoints and AccumulativePoints keys.
 */
package com.jalvavo.music.models.beans;

import com.jalvavo.music.module.user.pojo.json.BasePojo;
import com.google.gson.annotations.SerializedName;

public class PointsInfo extends BasePojo {

    @SerializedName("Points")
    public int points;

    @SerializedName("TodayPoints")
    public int todayPoints;

    @SerializedName("AccumulativePoints")
    public int accumulativePoints;
}
