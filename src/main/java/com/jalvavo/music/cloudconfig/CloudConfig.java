/*
 * Response body of the main config request; its one HiMusic field holds the app settings.
 */
package com.jalvavo.music.cloudconfig;

public class CloudConfig {

    private HiMusicConfig HiMusic;

    public HiMusicConfig getHiMusic() {
        return HiMusic;
    }

    @Override
    public String toString() {
        return "CloudConfig{" +
                "HiMusic=" + HiMusic +
                '}';
    }
}
