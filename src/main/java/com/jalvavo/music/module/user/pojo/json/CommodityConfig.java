package com.jalvavo.music.module.user.pojo.json;

import com.google.b.a.c_2;

import java.util.List;

public class CommodityConfig extends BasePojo
{
    @c_2(a = "Resource")
    public String resource;
    @c_2(a = "Items")
    public List<CommodityStep> items;
    
    
    /**
     * Not a BasePojo, so it has no toJson or fromJson of its own.
     */
    public static class CommodityStep
    {
        @c_2(a = "Id")
        public String id;
        @c_2(a = "ResourceId")
        public String resourceId;
        /**
         * Primitive fields are never null; unset, they read 0 and false.
         */
        @c_2(a = "Point")
        public int point;
        @c_2(a = "Enable")
        public boolean enable;
    }
}
