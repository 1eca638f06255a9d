package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Maps every interface a component provides to one shared lazy provider. Required dependencies are
 * checked once all components are registered.
 */
public final class m extends i {
    private final o c;
    private final List<a_2<?>> a;
    private final Map<Class<?>, q<?>> b = new HashMap<>();

    public m(Executor executor, Iterable<d_2> iterable, a_2<?>... componentArr) {
        this.c = new o(executor);
        List<a_2<?>> arrayList = new ArrayList<>();
        // The event bus is registered first, so any component can depend on the publisher and
        // subscriber interfaces.
        arrayList.add(a_2.a(this.c, o.class, com.google.firebase.c.d_2.class, com.google.firebase.c.c_2.class));
        for (d_2 componentRegistrar : iterable) {
            arrayList.addAll(componentRegistrar.getComponents());
        }
        Collections.addAll(arrayList, componentArr);
        this.a = Collections.unmodifiableList(a_2$1.a(arrayList));
        for (a_2<?> component : this.a) {
            a(component);
        }
        // This runs after every registration, so a dependency provided by a later component still
        // counts.
        a();
    }

    @Override
    public final <T> com.google.firebase.d.a_2<T> b(Class<T> type) {
        Preconditions.a(type, "Null interface requested.");
        // Returns null for a type nobody registered.
        return (com.google.firebase.d.a_2<T>) this.b.get(type);
    }

    public final void a(boolean eagerEnabled) {
        for (a_2<?> component : this.a) {
            if (component.e() || (component.f() && eagerEnabled)) {
                // All of a component's types share one provider, so requesting the first one is
                // enough.
                a((Class) component.a().iterator().next());
            }
        }
        // Queued events are drained only after eager components exist.
        this.c.a();
    }

    private <T> void a(a_2<T> component) {
        q provider = new q(component.c(), new s(component, this));
        for (Class<? super T> type : component.a()) {
            // If two components provide the same type, the later one overwrites the earlier.
            this.b.put(type, provider);
        }
    }

    private void a() {
        for (a_2<?> component : this.a) {
            for (e_2 dependency : component.b()) {
                // Only dependencies where b() is true are enforced; the others may be absent.
                if (dependency.b() && !this.b.containsKey(dependency.a())) {
                    throw new h(String.format("Unsatisfied dependency for component %s: %s", component, dependency.a()));
                }
            }
        }
    }
}
