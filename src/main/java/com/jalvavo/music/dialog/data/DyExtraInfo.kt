/*
 * Mutable holder for a title and an image URL, either of which may be null.
 */
package com.jalvavo.music.dialog.data

data class DyExtraInfo(var title:String?,var imgUrl:String?)
