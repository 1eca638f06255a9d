/*
 * Response body of the update-config requests; its one Update field, read through getUpdateInfo,
 * holds the update details.
 */
package com.jalvavo.music.cloudconfig;

public class UpdateConfig {


    private UpdateInfo Update;

    public UpdateInfo getUpdateInfo() {
        return Update;
    }

    @Override
    public String toString() {
        return "UpdateConfig{" +
                "Update=" + Update +
                '}';
    }
}
