/*
 * Exposes a private name through a getter only; no constructor or setter here assigns it.
 */
package com.jalvavo.music.models.beans;

public class NameHolder {

    private String name;

    public String getName() {
        return name;
    }
}
