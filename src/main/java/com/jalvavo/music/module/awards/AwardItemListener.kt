/*
 * Implemented by AwardsStorePresenter, which passes itself to each StorePointViewModel through
 * setCallback.
 */
package com.jalvavo.music.module.awards

interface AwardItemListener {

    fun onItemUpdated(model: StorePointViewModel)
}
