// Stand-in for com.google.firebase.events.EventHandler (firebase-common, not rebuilt).
package com.google.firebase.events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
