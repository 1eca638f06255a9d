/*
 * Base for rows that fill their own data binding; AwardsAdapter calls bind for each row.
 */
package com.jalvavo.music.module.awards

import android.databinding.ViewDataBinding

abstract class ItemBinder(private val layoutId: Int) {
    private var tag: String = "-1000"

    abstract fun <T : ViewDataBinding> bind(binding: T?)

}
