/*
 * Entry point for the invite flow; show is static for Java callers, and its body is empty.
 */
package com.jalvavo.music.module.invite

import android.app.Activity

object InviteLauncher {
    @JvmStatic
    fun show(page: Activity, listener: InviteListener) {
    }


}
