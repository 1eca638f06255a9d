/*
 * View model for the search row, which can post a refresh request through EventBus.
 */
package com.jalvavo.music.homestyle

import android.content.Context
import android.databinding.ViewDataBinding
import com.jalvavo.music.databinding.LayoutSearchBinding
import com.jalvavo.music.model.RefreshEvent
import com.jalvavo.music.viewmodels.base.BaseViewModel
import de.greenrobot.event.EventBus

class SearchItemViewModel(context: Context, binding: ViewDataBinding, itemAbsData: MusicItem)
    : BaseViewModel(context) {
    private val context = context
    private val binding = binding
    /**
     * The cast throws at construction if the binding is not a LayoutSearchBinding.
     */
    private val searchBinding: LayoutSearchBinding = binding as LayoutSearchBinding
    private val itemAbsData = itemAbsData

    /**
     * Posts a new RefreshEvent to the default EventBus for its subscribers.
     */
    fun postUpdateEvent() {
        EventBus.getDefault().post(RefreshEvent())
    }
}
