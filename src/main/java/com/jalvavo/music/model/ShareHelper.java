package com.jalvavo.music.model;

/**
 * A request to open the invite page: where it came from and the analytics event that a share
 * from there logs.
 */
public class ShareHelper {
    private String source = "";
    private String linkKey;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLinkKey(String linkKey) {
        this.linkKey = linkKey;
    }

    /** The event logged when the user shares from the invite page. */
    public String getEventName() {
        return linkKey;
    }
}
