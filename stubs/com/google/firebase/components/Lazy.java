// Stand-in for com.google.firebase.components.Lazy (firebase-common, not rebuilt): creates the instance on first use.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class Lazy<T> implements Provider<T> {
    private ComponentFactory<T> factory;
    private final ComponentContainer container;
    private volatile T instance;

    Lazy(ComponentFactory<T> factory, ComponentContainer container) {
        this.factory = factory;
        this.container = container;
    }

    @Override
    public T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = factory.create(container);
                    factory = null;
                }
            }
        }
        return instance;
    }
}
