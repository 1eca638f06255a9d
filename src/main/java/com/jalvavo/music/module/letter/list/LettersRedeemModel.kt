package com.jalvavo.music.module.letter.list

import android.databinding.ObservableBoolean
import com.jalvavo.music.fragments.toolbar.BaseFragment
import com.jalvavo.music.getApplication2
import com.jalvavo.music.utils.AppUtils

/**
 * Exposes the redeemable flag and opens the redeem page in a browser.
 */
class LettersRedeemModel{
    private var redeemable: ObservableBoolean? = null
    private var fragment:BaseFragment? = null

    fun getRedeemable(): ObservableBoolean? {
        return redeemable
    }

    fun openRedeemPage() {
        // Without a fragment the page opens from the application context, in a new task.
        AppUtils.openUrl(fragment?.context ?: getApplication2(), "https://www.amazon.com/redeem")
    }
}
