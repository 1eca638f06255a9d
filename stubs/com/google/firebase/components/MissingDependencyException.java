// Stand-in for com.google.firebase.components.MissingDependencyException (firebase-common, not rebuilt).
package com.google.firebase.components;

public class MissingDependencyException extends RuntimeException {
    public MissingDependencyException(String message) {
        super(message);
    }
}
