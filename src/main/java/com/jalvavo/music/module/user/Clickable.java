/*
 * Callback for an action with no arguments and no result.
 */
package com.jalvavo.music.module.user;

public interface Clickable {
    void click ();
}
