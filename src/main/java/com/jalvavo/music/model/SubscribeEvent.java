package com.jalvavo.music.model;

/** The user signed in (true) or out (false). */
public class SubscribeEvent {
    public final boolean subscribed;

    public SubscribeEvent(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    public String toString() {
        return "SubscribeEvent{subscribed=" + subscribed + "}";
    }
}
