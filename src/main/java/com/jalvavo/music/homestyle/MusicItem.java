package com.jalvavo.music.homestyle;

/** A channel or topic of the online music home, with the style it is shown in. */
public class MusicItem extends AbsHomeItemData {
    public MusicItem(int type, Object data) {
        super(type, data);
    }
}
