// Stand-in for com.google.firebase.components.AbstractComponentContainer (firebase-common, not rebuilt).
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public abstract class AbstractComponentContainer implements ComponentContainer {
    @Override
    public <T> T get(Class<T> anInterface) {
        Provider<T> provider = getProvider(anInterface);
        return provider == null ? null : provider.get();
    }
}
