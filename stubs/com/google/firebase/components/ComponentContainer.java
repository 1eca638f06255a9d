// Stand-in for com.google.firebase.components.ComponentContainer (firebase-common, not rebuilt).
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);

    <T> Provider<T> getProvider(Class<T> anInterface);
}
