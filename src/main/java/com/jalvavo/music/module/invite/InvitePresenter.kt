/*
 * Open presenter implementing InviteListener that keeps its activity and nullable InviteCallback
 * as private fields.
 */
package com.jalvavo.music.module.invite

import com.jalvavo.music.activities.base.BaseActivity
import com.jalvavo.music.module.invite.dialog.InviteCallback

open class InvitePresenter(private val activity : BaseActivity, private val callback: InviteCallback?) : InviteListener {
}
