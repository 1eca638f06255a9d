package com.jalvavo.music.module.user.pojo.json;

import com.google.b.a.c_2;

import java.util.List;

public class CommodityInfo extends BasePojo
{
    @c_2(a = "Version")
    public String version;
    @c_2(a = "StoreItemBean")
    public CommodityConfig storeItemBean;
    @c_2(a = "AmazonItems")
    public List<CommodityItem> amazonItems;
    
    
    /**
     * Returns the first item whose resourceIdName equals the argument. Returns null when the list
     * is null, empty or has no match.
     */
    public CommodityItem findItem(String resourceIdName)
    {
        CommodityItem item = null;
        
        if ((amazonItems != null) && (!amazonItems.isEmpty()))
        {
            for (CommodityItem ci : amazonItems)
            {
                // An item with a null resourceIdName throws NullPointerException here.
                if (ci.resourceIdName.equals(resourceIdName))
                {
                    item = ci;
                    break;
                }
            }
        }
        
        return item;
    }
    
    
    public static class CommodityItem extends BasePojo
    {
        @c_2(a = "ResourceIdName")
        public String resourceIdName;
        @c_2(a = "Description")
        public String description;
        @c_2(a = "Value")
        public String value;
        @c_2(a = "Images")
        public StoreItem images;
    }
    
    
    /**
     * The image URL sits at images.android.standard.url. These nested types don't extend BasePojo,
     * so they have no toJson.
     */
    public static class StoreItem
    {
        @c_2(a = "Android")
        public PlatformStore android;
    }
    
    
    public static class PlatformStore
    {
        @c_2(a = "Standard")
        public StandardStore standard;
    }
    
    
    public static class StandardStore
    {
        @c_2(a = "URL")
        public String url;
    }
}
