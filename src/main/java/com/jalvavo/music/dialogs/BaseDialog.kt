package com.jalvavo.music.dialogs

import android.app.Dialog
import android.content.Context
import com.jalvavo.music.utils.DialogManager

/** Base of the app's themed dialogs; a shown one is the dialog that DialogManager.dismiss() closes. */
abstract class BaseDialog(context: Context, theme: Int) : Dialog(context, theme) {
    override fun show() {
        DialogManager.getInstance().hold(this)
        super.show()
    }
}
