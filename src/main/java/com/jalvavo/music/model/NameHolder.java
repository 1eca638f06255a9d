/*
 * Returns a private name string through getName; no member here assigns it.
 */
package com.jalvavo.music.model;

public class NameHolder {
    private String name;

    public String getName() {

        return name;
    }

}
