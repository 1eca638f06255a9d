package com.jalvavo.music.wrapper;

/**
 * Mutable holder for a single value.
 *
 */

public class ValueHolder {
    /**
     * Public and reassignable, so one holder can carry a result out of an inner class or lambda.
     */
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
