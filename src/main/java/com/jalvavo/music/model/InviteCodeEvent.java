package com.jalvavo.music.model;

/** An invitation code the user typed in. */
public class InviteCodeEvent {
    public final String code;

    public InviteCodeEvent(String code) {
        this.code = code;
    }
}
