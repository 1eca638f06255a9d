/*
 * Holds one package-visible boolean flag, false until setFlag assigns it.
 */
package com.jalvavo.music.model;

public class BooleanState {
    boolean flag = false;

    public void setFlag(boolean value) {
        this.flag = value;
    }
}
