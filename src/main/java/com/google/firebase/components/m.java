/*
 * Builds a dependency container from registrar components and extra components, with its own event
 * bus registered first as the component providing Subscriber and Publisher. The components are
 * sorted, each gets one lazy provider stored under every interface it offers, and every required
 * dependency is then checked against that map. A later call to a(boolean) instantiates the eager
 * components in sorted order and then releases the events queued on the bus.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class m extends AbstractComponentContainer {
    private final o c;
    private final List<Component<?>> a;
    /**
     * If two components offer the same interface, put keeps the one registered later in the sorted
     * list.
     */
    private final Map<Class<?>, Lazy<?>> b = new HashMap<>();

    public m(Executor executor, Iterable<ComponentRegistrar> iterable, Component<?>... componentArr) {
        this.c = new o(executor);
        List<Component<?>> arrayList = new ArrayList<>();
        arrayList.add(Component.of(this.c, o.class, com.google.firebase.events.Subscriber.class, com.google.firebase.events.Publisher.class));
        for (ComponentRegistrar componentRegistrar : iterable) {
            arrayList.addAll(componentRegistrar.getComponents());
        }
        Collections.addAll(arrayList, componentArr);
        // Wrapped unmodifiable, so the component order used by eager initialisation cannot change
        // after construction.
        this.a = Collections.unmodifiableList(ComponentSorter.sorted(arrayList));
        for (Component<?> component : this.a) {
            a(component);
        }
        // Runs only after every provider is registered, so a dependency is found no matter where
        // its component sits in the list.
        a();
    }

    @Override
    public final <T> com.google.firebase.inject.Provider<T> getProvider(Class<T> type) {
        Preconditions.checkNotNull(type, "Null interface requested.");
        // Returns null for an interface that no component provides; the cast is unchecked.
        return (com.google.firebase.inject.Provider<T>) this.b.get(type);
    }

    public final void a(boolean eagerEnabled) {
        for (Component<?> component : this.a) {
            // Always-eager components start in any app, while eager-in-default-app ones start only
            // when eagerEnabled is true. Only the first interface is fetched, because every
            // interface of a component maps to the same Lazy.
            if (component.isAlwaysEager() || (component.isEagerInDefaultApp() && eagerEnabled)) {
                get((Class) component.getProvidedInterfaces().iterator().next());
            }
        }
        // The bus queue is drained last, so events published during setup reach handlers that the
        // newly created components subscribed.
        this.c.a();
    }

    private <T> void a(Component<T> component) {
        // Each component sees the container through a restricted view bound to that component.
        Lazy provider = new Lazy(component.getFactory(), new RestrictedComponentContainer(component, this));
        for (Class<? super T> type : component.getProvidedInterfaces()) {
            this.b.put(type, provider);
        }
    }

    private void a() {
        for (Component<?> component : this.a) {
            for (Dependency dependency : component.getDependencies()) {
                if (dependency.isRequired() && !this.b.containsKey(dependency.getInterface())) {
                    throw new MissingDependencyException(String.format("Unsatisfied dependency for component %s: %s", component, dependency.getInterface()));
                }
            }
        }
    }
}
