// Stand-in for com.google.firebase.components.Component (firebase-common, not rebuilt).
package com.google.firebase.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Component<T> {
    private final Set<Class<? super T>> providedInterfaces;
    private final ComponentFactory<T> factory;

    private Component(Set<Class<? super T>> providedInterfaces, ComponentFactory<T> factory) {
        this.providedInterfaces = providedInterfaces;
        this.factory = factory;
    }

    /** A component that provides an existing instance under the given interfaces; it has no dependencies. */
    @SafeVarargs
    public static <T> Component<T> of(T instance, Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        Set<Class<? super T>> interfaces = new HashSet<>();
        interfaces.add(anInterface);
        Collections.addAll(interfaces, additionalInterfaces);
        ComponentFactory<T> factory = container -> instance;
        return new Component<T>(Collections.unmodifiableSet(interfaces), factory);
    }

    public Set<Class<? super T>> getProvidedInterfaces() {
        return providedInterfaces;
    }

    /**
     * Always empty here, as only of() builds components; the real class returns the dependencies
     * its builder declared.
     */
    public Set<Dependency> getDependencies() {
        return Collections.emptySet();
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }

    public boolean isAlwaysEager() {
        return false;
    }

    public boolean isEagerInDefaultApp() {
        return false;
    }
}
