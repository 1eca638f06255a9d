/*
 * Holds observable title, visibility and loading state for a data-bound header: title starts as
 * the terms string with "0" filled in, visible starts true and loading starts false.
 */
package com.jalvavo.music.fragments.lib

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import com.music.free.online.infinity.R

class TopInfoController(private val context: Context) {
    val title = ObservableField(context.getString(R.string.terms, "0"))
    val visible = ObservableBoolean(true)
    val loading = ObservableBoolean(false)
}
