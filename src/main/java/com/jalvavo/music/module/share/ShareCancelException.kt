/*
 * Exception signalling a cancelled share, carrying a fixed message.
 */
package com.jalvavo.music.module.share

class ShareCancelException : Exception("share cancel") {
}
