/*
 * Interface with no members, implemented by InviteDialogController.
 */
package com.jalvavo.music.module.invite.dialog

interface InviteCallback {

}
