// Stand-in for com.google.firebase.inject.Provider (firebase-common, not rebuilt).
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
