/*
 * Hosts the awards store screen by binding its layout and handing that binding to an
 * AwardsStorePresenter, which does the screen's work. onCreate also registers for EventBus events
 * and publishes a weak reference to itself in FragmentNavigator. Resume, destroy, coin-change
 * events and a returned location are all forwarded to the presenter.
 */
package com.jalvavo.music.activities.user

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.jalvavo.music.activities.base.BaseActivity
import com.jalvavo.music.databinding.AwardsStoreBinding
import com.jalvavo.music.fragments.container.FragmentNavigator
import com.jalvavo.music.model.TitleHolder
import com.jalvavo.music.module.awards.AwardsStorePresenter
import com.music.free.online.infinity.R
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import java.lang.ref.WeakReference

class AwardsStoreActivity : BaseActivity() {

    private var binding: AwardsStoreBinding? = null

    private var presenter: AwardsStorePresenter? = null

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<AwardsStoreBinding>(this@AwardsStoreActivity, R.layout.activity_awards_store)
        EventBus.getDefault().register(this@AwardsStoreActivity)
        // A WeakReference lets this activity be collected after it finishes, even while
        // FragmentNavigator still holds the reference.
        FragmentNavigator.awardsStoreActivityRef = WeakReference(this@AwardsStoreActivity)
        binding?.let {
            it.toolbar?.setNavigationOnClickListener { v -> finish() }
        }
        binding?.let {
            presenter = AwardsStorePresenter(it, this@AwardsStoreActivity)
        }
        // presenter stays null if the binding was null, and then initView is skipped.
        presenter?.initView()
    }

    @Subscribe
    fun onCoinChange(event: TitleHolder) {
        presenter?.onPointsChanged(event)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onPause()
        // Pairs with the register call in onCreate, so TitleHolder events stop reaching this
        // instance once it is destroyed.
        EventBus.getDefault().unregister(this@AwardsStoreActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 3 with RESULT_OK and non-null data is handled: the "city" and
        // "ios_code" extras go to the presenter, and any other result is ignored.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                presenter?.let {
                    val userCity = data.getStringExtra("city")
                    val countryIoc = data.getStringExtra("ios_code")
                    it.setUserLocation(userCity,countryIoc)
                }
            }
        }
    }
}
