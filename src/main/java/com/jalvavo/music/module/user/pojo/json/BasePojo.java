/*
 * Base for JSON-mapped classes. Gson turns a string or a JsonObject into a subclass instance, and
 * turns any instance back into compact or indented JSON; the compact form also serves as toString.
 * The Gson and parser objects are static and shared by every subclass. Both fromJson methods
 * swallow parse errors and return null, so callers get null both for missing input and for
 * malformed input.
 */
package com.jalvavo.music.module.user.pojo.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;

public class BasePojo implements Serializable
{
    private static final Gson GSON = new GsonBuilder().create();
    private static final Gson PRETTY_GSON = new GsonBuilder().setPrettyPrinting().create();
    
    private static final JsonParser JSON_PARSER = new JsonParser();
    
    
    public static <T extends BasePojo> T fromJson(String json, Class<T> clazz)
    {
        T instance = null;
        
        // A null json or class skips parsing and returns null.
        if ((json != null) && (clazz != null))
        {
            try
            {
                instance = GSON.fromJson(json, clazz);
            }
            catch (Exception e)
            {
                // malformed input yields null
            }
        }
        
        return instance;
    }
    
    
    public static <T extends BasePojo> T fromJson(JsonObject jsonObject, Class<T> clazz)
    {
        T instance = null;
        
        if ((jsonObject != null) && (clazz != null))
        {
            try
            {
                instance = GSON.fromJson(jsonObject, clazz);
            }
            catch (Exception e)
            {
                // malformed input yields null
            }
        }
        
        return instance;
    }
    
    
    public static JsonElement parseJson(String json)
    {
        // Unlike fromJson, this catches nothing, so malformed text throws a Gson
        // JsonParseException to the caller.
        return JSON_PARSER.parse(json);
    }
    
    
    public String toJson()
    {
        // Gson serializes the runtime class, so fields declared in subclasses are included.
        return GSON.toJson(this);
    }
    
    
    public String toPrettyJson()
    {
        return PRETTY_GSON.toJson(this);
    }
    
    
    @Override
    public String toString()
    {
        return toJson();
    }
}
