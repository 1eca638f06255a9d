/*
 * Update details from the update-config response: a version code, a latest version, a content
 * string and a URL. The fields keep their JSON spelling, so getLatestVersion reads the
 * LastestVersion key.
 */
package com.jalvavo.music.cloudconfig;

public class UpdateInfo {


    private int VersionCode;
    private int LastestVersion;
    private String Content;
    private String URL;

    public int getVersionCode() {
        return VersionCode;
    }

    public String getUrl() {
        return URL;
    }

    public int getLatestVersion() {
        return LastestVersion;
    }

    public String getContent() {
        return Content;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "VersionCode=" + VersionCode +
                ", LastestVersion=" + LastestVersion +
                ", Content='" + Content + '\'' +
                ", URL='" + URL + '\'' +
                '}';
    }
}
