/*
 * Base for list rows that fill a data binding; subclasses implement bind.
 */
package com.jalvavo.music.module.letter.item

import android.databinding.ViewDataBinding

abstract class BindableItem(private val itemType: Int) {
    private var defaultValue: String? = "-1000"

    abstract fun <T : ViewDataBinding?> bind(binding: T)
}
