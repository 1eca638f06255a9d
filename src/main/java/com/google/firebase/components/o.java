package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Event bus keyed by event class, where each subscriber has its own executor. Publishing is
 * buffered until a() drains the queue.
 */
class o implements com.google.firebase.c.c_2, com.google.firebase.c.d_2 {
    // events published before the first drain wait here; null once drained
    private Queue<com.google.firebase.c.a_2<?>> b = new ArrayDeque<>();
    private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.c.b_2<Object>, Executor>> a = new HashMap<>();
    private final Executor c;

    o(Executor executor) {
        this.c = executor;
    }

    public void a(com.google.firebase.c.a_2<?> event) {
        Preconditions.a(event);
        // Checking and enqueuing under the lock keeps an event from slipping in between the check
        // and the drain.
        synchronized (this) {
            if (this.b != null) {
                this.b.add(event);
                return;
            }
        }
        // Delivery runs outside the lock, so a subscriber may publish or subscribe without
        // deadlocking on this object.
        for (Map.Entry<com.google.firebase.c.b_2<Object>, Executor> value : b(event)) {
            value.getValue().execute(() -> ((com.google.firebase.c.b_2) value.getKey()).a(event));
        }
    }

    private synchronized Set<Map.Entry<com.google.firebase.c.b_2<Object>, Executor>> b(com.google.firebase.c.a_2<?> event) {
        Map map;
        // Lookup uses the exact event class; subscribers to a supertype do not receive subtype
        // events.
        map = (Map) this.a.get(event.a());
        return map == null ? Collections.emptySet() : map.entrySet();
    }

    @Override
    public synchronized <T> void a(Class<T> eventType, Executor executor, com.google.firebase.c.b_2<? super T> subscriber) {
        Preconditions.a(eventType);
        Preconditions.a(subscriber);
        Preconditions.a(executor);
        if (!this.a.containsKey(eventType)) {
            this.a.put(eventType, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.a.get(eventType)).put(subscriber, executor);
    }

    @Override
    public <T> void a(Class<T> eventType, com.google.firebase.c.b_2<? super T> subscriber) {
        // Uses the executor given to the constructor.
        a(eventType, this.c, subscriber);
    }

    final void a() {
        Queue<com.google.firebase.c.a_2<?>> queue = null;
        synchronized (this) {
            if (this.b != null) {
                Queue<com.google.firebase.c.a_2<?>> pendingEvents = this.b;
                // Once b is null, publishes are delivered directly, and a second call does
                // nothing.
                this.b = null;
                queue = pendingEvents;
            }
        }
        if (queue != null) {
            for (com.google.firebase.c.a_2<?> event : queue) {
                // Queued events replay in arrival order and are now delivered directly.
                a(event);
            }
        }
    }
}
