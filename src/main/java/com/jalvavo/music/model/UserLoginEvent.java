package com.jalvavo.music.model;

/** Posted sticky when a user has signed in. */
public class UserLoginEvent {
}
