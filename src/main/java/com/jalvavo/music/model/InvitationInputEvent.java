package com.jalvavo.music.model;

/** An invitation code was entered, so the task list drops its invitation task. */
public class InvitationInputEvent {
}
