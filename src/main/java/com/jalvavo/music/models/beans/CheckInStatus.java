/*
 * Gson-mapped check-in result holding a boolean and a countdown, read from the JSON keys Check and
 * Countdown.
 */
package com.jalvavo.music.models.beans;

import com.jalvavo.music.module.user.pojo.json.BasePojo;
import com.google.gson.annotations.SerializedName;

public class CheckInStatus extends BasePojo {

    @SerializedName("Check")
    public boolean check;
    @SerializedName("Countdown")
    public int countdown;
}
