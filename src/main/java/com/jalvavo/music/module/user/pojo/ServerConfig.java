package com.jalvavo.music.module.user.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The server settings (GetCfg): the server's clock.
 */
public class ServerConfig {
    @SerializedName("UtcTimeSec")
    public long utcTimeSec;
}
