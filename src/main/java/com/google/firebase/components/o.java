/*
 * Event bus that acts as both publisher and subscriber for the container. Handlers are kept per
 * event class, together with the executor each one should run on. Events published before a() are
 * queued; a() releases them once, and from then on publish dispatches immediately. Dispatch
 * matches only the exact class returned by event.getType(), not its supertypes.
 */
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

class o implements com.google.firebase.events.Publisher, com.google.firebase.events.Subscriber {
    // events published before the first drain wait here; null once drained
    private Queue<com.google.firebase.events.Event<?>> b = new ArrayDeque<>();
    /**
     * The outer map is guarded by this; the inner maps are concurrent, so an entry set can be
     * iterated outside the lock while subscribers are added.
     */
    private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.events.EventHandler<Object>, Executor>> a = new HashMap<>();
    private final Executor c;

    o(Executor executor) {
        this.c = executor;
    }

    public void publish(com.google.firebase.events.Event<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            // Checked under the lock, so an event cannot be added to the queue after a() has taken
            // it and set the field to null.
            if (this.b != null) {
                this.b.add(event);
                return;
            }
        }
        // Dispatch happens outside the lock, and each handler runs on the executor it was
        // subscribed with.
        for (Map.Entry<com.google.firebase.events.EventHandler<Object>, Executor> value : b(event)) {
            value.getValue().execute(() -> ((com.google.firebase.events.EventHandler) value.getKey()).handle(event));
        }
    }

    private synchronized Set<Map.Entry<com.google.firebase.events.EventHandler<Object>, Executor>> b(com.google.firebase.events.Event<?> event) {
        Map map;
        map = (Map) this.a.get(event.getType());
        // A type with no handlers yields an empty set, so the event goes nowhere.
        return map == null ? Collections.emptySet() : map.entrySet();
    }

    @Override
    public synchronized <T> void subscribe(Class<T> eventType, Executor executor, com.google.firebase.events.EventHandler<? super T> subscriber) {
        Preconditions.checkNotNull(eventType);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(executor);
        if (!this.a.containsKey(eventType)) {
            this.a.put(eventType, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.a.get(eventType)).put(subscriber, executor);
    }

    @Override
    public <T> void subscribe(Class<T> eventType, com.google.firebase.events.EventHandler<? super T> subscriber) {
        // Falls back to the executor given to the constructor.
        subscribe(eventType, this.c, subscriber);
    }

    final void a() {
        Queue<com.google.firebase.events.Event<?>> queue = null;
        synchronized (this) {
            if (this.b != null) {
                Queue<com.google.firebase.events.Event<?>> pendingEvents = this.b;
                // Setting the field to null under the lock switches publish to direct dispatch; a
                // second call finds null and does nothing.
                this.b = null;
                queue = pendingEvents;
            }
        }
        if (queue != null) {
            for (com.google.firebase.events.Event<?> event : queue) {
                // Replayed in arrival order through publish, which now dispatches directly because
                // the queue is gone.
                publish(event);
            }
        }
    }
}
