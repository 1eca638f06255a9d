package com.jalvavo.music.homestyle;

/**
 * One entry of a home-style list: its style, which picks the card layout, and the cloud data it
 * shows (a channel or a topic).
 */
public abstract class AbsHomeItemData {
    private final int type;
    private final Object data;

    protected AbsHomeItemData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
