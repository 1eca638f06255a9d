/*
 * Wraps one boolean set at construction and readable only through getEnabled.
 */
package com.jalvavo.music.model;

public class FlagHolder {
    private boolean enabled=false;

    public boolean getEnabled() {
        return enabled;
    }

    public FlagHolder(boolean flag){
        this.enabled=flag;
    }

}
