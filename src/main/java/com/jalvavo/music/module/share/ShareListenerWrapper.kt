/*
 * Wraps an optional share listener, showing a toast when sharing finishes and forwarding both
 * callbacks.
 */
package com.jalvavo.music.module.share

import com.jalvavo.music.showToastById
import com.music.free.online.infinity.R

class ShareListenerWrapper(private val delegate: ShareListener?) : ShareListener {
    override fun onShareSuccess() {
         delegate?.onShareSuccess()
    }

    override fun onShareFinished(success: Boolean, e: Exception) {
        // This runs even without a delegate, so every finish shows a toast.
        showToastById(if (success) R.string.share_canceled else R.string.share_failed)
        delegate?.onShareFinished(success, e)
    }
}
