/*
 * Dialog whose content is a data-bound layout driven by an ExchangePresenter. The presenter holds
 * the dialog only through a weak reference and gets its start time when the dialog is constructed.
 * It receives the binding in onCreate and is reset on every show before the window appears.
 * onCreate and show both set the same dim and width; show does it after super.show, so the values
 * apply to the window as displayed.
 */
package com.jalvavo.music.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import com.jalvavo.music.databinding.StepsBinding
import com.music.free.online.infinity.R
import music.commonui.utils.DensityUtil
import java.lang.ref.WeakReference

class ExchangeDialog(context: Context) : Dialog(context, R.style.dialog) {

    val presenter = ExchangePresenter(WeakReference(this))

    init {
        if (context !is Activity) {
            throw RuntimeException("Context must be valid activity")
        }
        presenter.startTime = SystemClock.elapsedRealtime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<StepsBinding>(LayoutInflater.from(context), R.layout.dialog_exchange, null, false)
        setContentView(binding.root)
        binding.setStepViewModel(presenter)
        presenter.setDialogBinding(binding)

        if (window != null) {
            window!!.setDimAmount(0.75f)
            val attr = window!!.attributes
            // Width is 85% of the screen width; for example, 1080 px gives 918.
            attr.width = (DensityUtil.screenWidth * 0.85f).toInt()
            window!!.attributes = attr
        }
    }

    override fun show() {
        presenter.reset()
        super.show()
        if (window != null) {
            window!!.setDimAmount(0.75f)
            val attr = window!!.attributes
            attr.width = (DensityUtil.screenWidth * 0.85f).toInt()
            window!!.attributes = attr
        }
    }
}
