// Stand-in for com.google.firebase.events.Publisher (firebase-common, not rebuilt).
package com.google.firebase.events;

public interface Publisher {
    void publish(Event<?> event);
}
