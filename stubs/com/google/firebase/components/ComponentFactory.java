// Stand-in for com.google.firebase.components.ComponentFactory (firebase-common, not rebuilt).
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
