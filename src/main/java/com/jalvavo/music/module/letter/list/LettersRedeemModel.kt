package com.jalvavo.music.module.letter.list

import android.databinding.ObservableBoolean
import com.jalvavo.music.fragments.toolbar.BaseFragment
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
        AppUtils.openUrl(fragment!!.context, "https://www.amazon.com/redeem")
    }
}
