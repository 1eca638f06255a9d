/*
 * Shows the points store by finding the list, loading indicator and points label in onCreate, then
 * registering for EventBus events and loading items through CommodityLoader. Each enabled item
 * becomes an InviteViewModel whose exchange action opens an EmailPayDialog. The latest such dialog
 * is kept in userStoreDialog, which later receives the location returned with request code 3.
 * Coin-change events rebuild the points label and refresh the list.
 */
package com.jalvavo.music.activities.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.jalvavo.music.activities.base.BaseActivity
import com.jalvavo.music.dialog2.EmailPayDialog
import com.jalvavo.music.getResources2
import com.jalvavo.music.model.TitleHolder
import com.jalvavo.music.models.beans.UserManager
import com.jalvavo.music.module.user.CommodityLoader
import com.jalvavo.music.module.user.ResultCallback
import com.jalvavo.music.module.user.pojo.json.CommodityInfo
import com.jalvavo.music.viewmodels.payment.InviteViewModel
import com.jalvavo.music.viewmodels.payment.StoreAdapter
import com.jalvavo.music.views.GridRecycleView
import com.jalvavo.music.views.loadingview.AVLoadingIndicatorView
import com.music.free.online.infinity.R
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe

class StoreActivity : BaseActivity() {

    lateinit var storeList: GridRecycleView

    lateinit var loadingView: AVLoadingIndicatorView

    lateinit var coinView: TextView

    override fun initViews() {
    }

    override fun initData() {
    }

    fun storeListView(): GridRecycleView {
        return storeList
    }

    fun loadingIndicator(): AVLoadingIndicatorView {
        return loadingView
    }

    /**
     * Replaces the dialog that storeDialog, onCancel and onActivityResult act on.
     */
    fun setUserStoreDialog(dialog: EmailPayDialog) {
        userStoreDialog = dialog
    }

    /**
     * Throws if no dialog has been set yet, because userStoreDialog is lateinit.
     */
    fun storeDialog(): EmailPayDialog {
        return userStoreDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store)
        EventBus.getDefault().register(this@StoreActivity)
        storeList = findViewById(R.id.store_list) as GridRecycleView
        loadingView = findViewById(R.id.loading) as AVLoadingIndicatorView
        coinView = findViewById(R.id.point_tv) as TextView
        val navigationView = findViewById(R.id.tool_bar) as Toolbar
        navigationView.setNavigationOnClickListener { finish() }
        // The loading indicator stays visible until the loader callback hides it, on success or on
        // error.
        loadStoreItems()
    }

    /**
     * Most recently created exchange dialog; stays uninitialized until the first exchange tap.
     */
    private lateinit var userStoreDialog: EmailPayDialog

    private fun loadStoreItems() {
        coinView.setText(createPointsText())
        CommodityLoader.loadStores(application, object : ResultCallback<CommodityInfo> {
            override fun onSuccess(t: CommodityInfo?) {
                // The adapter is set only for a non-empty item list; a missing or empty list
                // leaves the grid without an adapter, but the indicator is hidden either way.
                if (t?.storeItemBean != null && t.storeItemBean!!.items != null && !t.storeItemBean!!.items!!.isEmpty()) {
                    val viewModelList = ArrayList<InviteViewModel>()

                    for (entry in t.storeItemBean!!.items!!) {
                        // Disabled entries are skipped. For enabled ones, findItem by resourceId
                        // supplies the value, description and image URL shown for the item.
                        if (entry.enable) {
                            val detail = t.findItem(entry.resourceId)
                            val storeItem = InviteViewModel(this@StoreActivity, entry.id, entry.point, getString(R.string.store_item_des, detail!!.value, detail.description), detail.images!!.android!!.standard!!.url, detail.images!!.android!!.standard!!.url)
                            storeItem.setExchangeListener(object : InviteViewModel.ExchangeListener {
                                override fun onExchange(view: View, viewModel: InviteViewModel) {
                                    // Each exchange builds a new dialog for the tapped item's view
                                    // model and replaces the previous one, so onCancel dismisses
                                    // the latest dialog.
                                    userStoreDialog = EmailPayDialog(this@StoreActivity, R.style.dialog, viewModel)
                                    storeDialog().show()
                                }

                                override fun onCancel() {
                                    storeDialog().dismiss()
                                }
                            })
                            viewModelList.add(storeItem)
                        }
                    }

                    storeListView().setAdapter(StoreAdapter(viewModelList, this@StoreActivity))
                }
                loadingIndicator().visibility = View.GONE
            }

            override fun onError(e: Throwable) {
                loadingIndicator().visibility = View.GONE
            }
        })
    }

    /**
     * Builds "<user_points> <points>", using 0 when no user is loaded, and colors everything after
     * the prefix. For example, a 7-character prefix with 120 points gives an 11-character text
     * with the span over indices 7 to 11, covering the space and the digits.
     */
    private fun createPointsText(): SpannableString {
        var user = UserManager.getInstance().loadUser()
        val points = if (user != null) user.points else 0
        val text = "${getString(R.string.user_points)} $points"
        val spanText = SpannableString(text)
        val prefixLen = getString(R.string.user_points).length
        spanText.setSpan(ForegroundColorSpan(getResources2().getColor(R.color.color_E5AC59)), prefixLen, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spanText
    }

    /**
     * Ignores the event's contents and re-reads the points from UserManager through
     * createPointsText.
     */
    @Subscribe fun onCoinChange(event: TitleHolder) {
        coinView.setText(createPointsText())
        // The list adapter is only set once the store items have loaded
        storeList.adapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 with RESULT_OK carries the "city" and "ios_code" extras, which are handed
        // to the current exchange dialog.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null && this::userStoreDialog.isInitialized) {
                // Skipped when no exchange has created userStoreDialog in this instance.
                userStoreDialog.setCredentials(data.getStringExtra("city"),data.getStringExtra("ios_code"))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@StoreActivity)
    }
}
