/*
 * Turns an account's exchangeFlag and boolean flag into a localized status line through
 * getString2, with describe choosing between the done and payment-received texts by account type.
 */
package com.jalvavo.music.module.letter.data

import com.jalvavo.music.getString2
import com.music.free.online.infinity.R

object ExchangeStatusFormatter {
    /**
     * Example: flag false with exchangeFlag 1, or flag true with 0, goes to describe; flag false
     * with exchangeFlag 2 gives the done text.
     */
    fun formatStatus(exchangeFlag: Int, flag : Boolean, bean: LetterAccount): String {

        if (flag) {
            when (exchangeFlag) {
                0 -> return describe(bean)
                1 -> return getString2(R.string.letter_box_exchange_received)
                else -> return getString2(R.string.letter_box_exchange_received)
            }
        } else {
            when (exchangeFlag) {
                0 -> return getString2(R.string.letter_box_exchange_received)
                1 -> return describe(bean)
                else -> return getString2(R.string.letter_box_exchange_done)
            }
        }
    }


    fun describe(bean: LetterAccount): String {
        if (bean.isAmazonCard())
            return getString2(R.string.letter_box_exchange_done)
        else
            return getString2(R.string.letter_box_exchange_payment_received)
    }
}
