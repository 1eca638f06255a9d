package com.jalvavo.music.model;

/** Posted after the invitation-code dialog closes, carrying its result code. */
public class InviteCodeEvent {
    public final int code;

    public InviteCodeEvent(int code) {
        this.code = code;
    }
}
