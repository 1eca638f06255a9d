// Stand-in for com.google.firebase.components.RestrictedComponentContainer (firebase-common, not rebuilt): the
// container a component's factory sees. The stand-in's components declare no dependencies, so it only hands on.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class RestrictedComponentContainer extends AbstractComponentContainer {
    private final ComponentContainer delegate;

    RestrictedComponentContainer(Component<?> component, ComponentContainer container) {
        this.delegate = container;
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> anInterface) {
        return delegate.getProvider(anInterface);
    }
}
