package com.jalvavo.music.dialogs

import android.app.Dialog
import android.content.Context

/** Base of the app's themed dialogs. */
abstract class BaseDialog(context: Context, theme: Int) : Dialog(context, theme)
