/*
 * Single-method interface that reports whether something is active.
 */
package com.jalvavo.music.state

interface StateChecker {
    fun isActive(): Boolean
}
