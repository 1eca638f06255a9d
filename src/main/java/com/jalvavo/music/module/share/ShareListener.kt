/*
 * Callbacks for share results; the finish callback defaults to nothing.
 */
package com.jalvavo.music.module.share

interface ShareListener{
    fun onShareSuccess()
    fun onShareFinished(success: Boolean, e: Exception) {}
}
