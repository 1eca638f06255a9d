package com.jalvavo.music.module.user.pojo.json;

import com.google.b.f;
import com.google.b.g;
import com.google.b.l;
import com.google.b.o;
import com.google.b.q;

import java.io.Serializable;

public class BasePojo implements Serializable
{
    /**
     * Static instances shared by every subclass. The pretty one differs only in its builder setup.
     */
    private static final f GSON = new g().b();
    private static final f PRETTY_GSON = new g().a().b();
    
    private static final q JSON_PARSER = new q();
    
    
    /**
     * Returns null when either argument is null or the input cannot be turned into clazz.
     */
    public static <T extends BasePojo> T fromJson(String json, Class<T> clazz)
    {
        T instance = null;
        
        if ((json != null) && (clazz != null))
        {
            try
            {
                instance = GSON.a(json, clazz);
            }
            catch (Exception e)
            {
                // malformed input yields null
            }
        }
        
        return instance;
    }
    
    
    public static <T extends BasePojo> T fromJson(o jsonObject, Class<T> clazz)
    {
        T instance = null;
        
        if ((jsonObject != null) && (clazz != null))
        {
            try
            {
                instance = GSON.a(jsonObject, clazz);
            }
            catch (Exception e)
            {
                // malformed input yields null
            }
        }
        
        return instance;
    }
    
    
    /**
     * Unlike fromJson, nothing is caught here and null is not checked.
     */
    public static l parseJson(String json)
    {
        return JSON_PARSER.a(json);
    }
    
    
    public String toJson()
    {
        return GSON.b(this);
    }
    
    
    public String toPrettyJson()
    {
        return PRETTY_GSON.b(this);
    }
    
    
    /**
     * Serializes the whole object on every call, so logging a large pojo costs a full JSON build.
     */
    @Override
    public String toString()
    {
        return toJson();
    }
}
