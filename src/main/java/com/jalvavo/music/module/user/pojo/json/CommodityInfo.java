/*
 * Gson model holding a version, a nested CommodityConfig and a list of items. Each item has a
 * name, a description, a value and an image URL reached through Images.Android.Standard.URL.
 * findItem scans the items in order and returns the first whose ResourceIdName equals the
 * argument. It returns null when nothing matches or when the list is null or empty.
 */
package com.jalvavo.music.module.user.pojo.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommodityInfo extends BasePojo
{
    @SerializedName("Version")
    public String version;
    @SerializedName("StoreItemBean")
    public CommodityConfig storeItemBean;
    @SerializedName("AmazonItems")
    public List<CommodityItem> amazonItems;
    
    
    public CommodityItem findItem(String resourceIdName)
    {
        CommodityItem item = null;
        
        if ((amazonItems != null) && (!amazonItems.isEmpty()))
        {
            for (CommodityItem ci : amazonItems)
            {
                // equals is called on the item's name, so an item with a null ResourceIdName
                // throws NullPointerException; a null argument just matches nothing.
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
        @SerializedName("ResourceIdName")
        public String resourceIdName;
        @SerializedName("Description")
        public String description;
        @SerializedName("Value")
        public String value;
        @SerializedName("Images")
        public StoreItem images;
    }
    
    
    public static class StoreItem
    {
        @SerializedName("Android")
        public PlatformStore android;
    }
    
    
    public static class PlatformStore
    {
        @SerializedName("Standard")
        public StandardStore standard;
    }
    
    
    public static class StandardStore
    {
        @SerializedName("URL")
        public String url;
    }
}
