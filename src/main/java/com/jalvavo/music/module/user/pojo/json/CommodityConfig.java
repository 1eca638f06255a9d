/*
 * Gson model for a resource string and a list of steps, each with an id, a resource id, a point
 * value and an enable flag, mapped from capitalized JSON keys.
 */
package com.jalvavo.music.module.user.pojo.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommodityConfig extends BasePojo
{
    @SerializedName("Resource")
    public String resource;
    @SerializedName("Items")
    public List<CommodityStep> items;
    
    
    /**
     * Does not extend BasePojo, so a step has no toJson of its own.
     */
    public static class CommodityStep
    {
        @SerializedName("Id")
        public String id;
        @SerializedName("ResourceId")
        public String resourceId;
        @SerializedName("Point")
        public int point;
        @SerializedName("Enable")
        public boolean enable;
    }
}
