/*
 * Binds one award item to a store grid cell. bind stores the binding, sets itself as the layout's
 * viewModel, then shows a bar comparing the user's points with the item's point cost. Clicks go to
 * an optional listener.
 */
package com.jalvavo.music.module.awards

import android.databinding.ViewDataBinding
import android.view.View
import com.jalvavo.music.databinding.AbstractStoreItemBinding
import com.jalvavo.music.getResources2
import com.jalvavo.music.getString2
import com.jalvavo.music.models.beans.UserManager
import com.music.free.online.infinity.R
import music.commonui.utils.DensityUtil

class StorePointViewModel(val data: AwardItem) : ItemBinder(0) {

    /**
     * This is half the row width after removing both side paddings and four item margins, so two
     * cells fit per row. For example, (1080 - 2*24 - 4*8) / 2 = 500 px.
     */
    val itemWidth: Int =
        ((DensityUtil.screenWidth - getResources2().getDimensionPixelOffset(R.dimen.library_list_padding) * 2)
                - (getResources2().getDimensionPixelOffset(R.dimen.library_list_item_margin) * 4)) / 2

    private var binding: AbstractStoreItemBinding? = null

    private var callback: AwardItemListener? = null

    override fun <T : ViewDataBinding> bind(dataBinding: T?) {
        // A null binding is accepted, and every later access uses safe calls, so nothing is drawn
        // then.
        binding = dataBinding as AbstractStoreItemBinding?
        binding?.viewModel = this
        updatePercent()
    }

    fun setCallback(listener: AwardItemListener?) {
        callback = listener
    }

    fun onItemClick() {
        callback?.onItemUpdated(this)
    }

    fun getTitle(): String {
        return "${data.getTitle()} ${data.getValue()}"
    }

    /**
     * 没登录时显示登录后可查看
     * 登录了并且point不大于0时显示user_store_point
     * 否则显示具体积分数值
     */
    fun getPointsText(): String {
        return when {
            !UserManager.getInstance().hasUser() -> {
                getString2(R.string.login_to_view)
            }

            data.getPoint() <= 0 -> {
                getString2(R.string.user_store_point)
            }

            else -> {
                data.getPoint().toString()
            }
        }
    }

    private fun updatePercent() {
        if (data.getPoint() > 0) {
            binding?.percentView?.visibility = View.VISIBLE
            // With no loaded user the count is 0, so the bar starts empty. For example, 300 of
            // 1200 points gives 0.25.
            val point = UserManager.getInstance().loadUser()?.points?.toFloat() ?: 0f
            binding?.percentView?.percent = point / data.getPoint()
            binding?.percentView?.animatePercent()
        } else {
            binding?.percentView?.visibility = View.GONE
        }
    }
}
