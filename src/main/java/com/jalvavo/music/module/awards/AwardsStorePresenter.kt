/*
 * Drives the awards store screen. initView binds the presenter as the view model, creates the
 * ExchangeDialog, sets up a two-column grid over the adapter, shows the user's points and starts
 * two requests. The config response fills the adapter with enabled items wrapped in
 * StorePointViewModel and gives the config to the dialog's presenter. The exchange check gives
 * that same presenter a CountdownTimer. Tapping an item calls onItemUpdated, which opens the
 * dialog for that item. initView must run first, because mExchangeDialog is lateinit and every
 * callback uses it.
 */
package com.jalvavo.music.module.awards

import android.os.SystemClock
import android.support.v4.view.ViewCompat
import android.support.v7.widget.GridLayoutManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.jalvavo.music.activities.user.AwardsStoreActivity
import com.jalvavo.music.cloudconfig.ConfigManager
import com.jalvavo.music.databinding.AwardsStoreBinding
import com.jalvavo.music.dialog.ExchangeDialog
import com.jalvavo.music.getResources2
import com.jalvavo.music.getString2
import com.jalvavo.music.model.TitleHolder
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.module.user.DefaultCallback
import com.jalvavo.music.module.user.actions.UserActions
import com.jalvavo.music.showToastById
import com.music.free.online.infinity.R
import music.commonlibrary.utils.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AwardsStorePresenter(val mBinding: AwardsStoreBinding, private val mContext: AwardsStoreActivity) : AwardItemListener {


    /**
     * The list is handed to AwardsAdapter when the adapter is constructed.
     */
    private val items = ArrayList<ItemBinder>()

    val adapter = AwardsAdapter(items)
    /**
     * Holds the last config with a non-null body; null until one arrives.
     */
    var awardsConfig: AwardsConfig? = null
    lateinit var mExchangeDialog: ExchangeDialog

    fun initView() {
        mBinding.setViewModel(this)
        mExchangeDialog = ExchangeDialog(mContext)

        mBinding.recyclerView.apply {

            layoutManager = GridLayoutManager(mContext.applicationContext, 2)
            // Nested scrolling is turned off so the grid scrolls with its parent instead of on its
            // own.
            ViewCompat.setNestedScrollingEnabled(mBinding.recyclerView, false)

            adapter = this@AwardsStorePresenter.adapter
        }

        // Points come from the locally loaded user at first; onPointsChanged rebuilds this text
        // later.
        mBinding.tvPoints.text = buildPointsText()

        loadUserPoints()

        loadAwards()
    }

    private fun loadAwards() {
        // The instructions stay hidden until a non-empty item list arrives.
        mBinding.progressBar.show()
        mBinding.tvInstructions.visibility = View.GONE
        mBinding.tvInstructionsTitle.visibility = View.GONE

        ConfigManager.fetchAwardsConfig(object : Callback<AwardsConfig> {
            override fun onFailure(call: Call<AwardsConfig>?, e: Throwable?) {
                Logger.error("ConfigManager", "request AwardsConfig failed : ${e?.message}")
                mBinding.progressBar.hide()

                mBinding.tvInstructions.visibility = View.GONE
                mBinding.tvInstructionsTitle.visibility = View.GONE

            }

            override fun onResponse(call: Call<AwardsConfig>?, response: Response<AwardsConfig>?) {
                Logger.info("ConfigManager", "success-> ${call?.request()?.url()}")
                Logger.info("ConfigManager", "body->${response?.body()?.toJson()}")
                response?.body()?.let { config ->
                    awardsConfig = config

                    // The dialog's presenter gets the whole config even when its item list is
                    // empty.
                    mExchangeDialog.presenter.goods = config

                    config.getItems()?.let {
                        // An empty list hides the instructions and leaves the adapter untouched. A
                        // null list changes no views at all.
                        if (it.isEmpty()) {
                            mBinding.tvInstructions.visibility = View.GONE
                            mBinding.tvInstructionsTitle.visibility = View.GONE
                        } else {
                            // Clearing first makes a repeated response replace the rows instead of
                            // adding to them. Disabled items are dropped, so the grid can be empty
                            // while the instructions still show.
                            adapter.clear()
                            it.forEach {
                                if (it.isEnable()) {
                                    val m = StorePointViewModel(it)
                                    m.setCallback(this@AwardsStorePresenter)
                                    adapter.addItem(m)
                                }
                            }
                            mBinding.tvInstructions.visibility = View.VISIBLE
                            mBinding.tvInstructionsTitle.visibility = View.VISIBLE

                            mBinding.tvInstructions.text = getResources2().getString(R.string.awards_instruction, formatDuration(config.getExchangeLimitInterval()))
                        }
                    }
                }
                // The progress bar is hidden after every response, including one with a null body.
                mBinding.progressBar.hide()
            }


        })
    }


    fun loadUserPoints() {
        UserActions.getExchangeCheck2(object : DefaultCallback<CountdownTimer>() {
            override fun onSuccess(result: CountdownTimer) {
                super.onSuccess(result)
                // The receipt time is stamped on the elapsed-realtime clock, which ignores
                // wall-clock changes. The countdown is then measured from when the answer arrived.
                result.setStartElapsedTime(SystemClock.elapsedRealtime())
                mExchangeDialog.presenter.countdown = result
            }

        })
    }

    override fun onItemUpdated(model: StorePointViewModel) {
        // With no loaded user, the login toast shows. Otherwise the item's point value decides:
        // above 0 makes it the dialog's exchangeRequest and shows the dialog, and 0 or less shows
        // the store-point toast.
        val u = UserManager.getInstance().loadUser()
        u?.let {
            val points = it.getPoints()
            if (model.data.getPoint() > 0) {
                mExchangeDialog.presenter.exchangeRequest = model.data
                mExchangeDialog.show()
            } else {
                showToastById(R.string.user_store_point)
            }


        } ?: showToastById(R.string.toast_user_check_login)


    }

    fun onResume() {
    }

    fun onPause() {
    }

    /**
     * Builds "<label> <count>", with count 0 when no user is loaded, and colours from the end of
     * the label to the end of the string. For a 6-character label and 120 points, the span covers
     * characters 6 to 10, which are " 120".
     */
    private fun buildPointsText(): SpannableString {
        var count: Int = 0
        UserManager.getInstance().loadUser()?.let {
            count = it.getPoints()
        }

        val pointsStr = "${getString2(R.string.user_points)} $count"
        val spannableString = SpannableString(pointsStr)
        val pointColorSpan = ForegroundColorSpan(getResources2().getColor(R.color.color_E5AC59))
        spannableString.setSpan(
            pointColorSpan,
            getString2(R.string.user_points).length,
            pointsStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * The event's contents are not read; any call just reloads the user's points.
     */
    fun onPointsChanged(event: TitleHolder) {
        mBinding.tvPoints.text = buildPointsText()
    }

    /**
     * Forwards the location to the dialog's presenter, so initView must have run.
     */
    fun setUserLocation(city: String, isoCode: String) {
        mExchangeDialog.presenter.setArea(city, isoCode)
    }

}
