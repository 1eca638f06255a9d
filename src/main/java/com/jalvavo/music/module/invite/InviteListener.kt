/*
 * Interface with no members, implemented by InvitePresenter.
 */
package com.jalvavo.music.module.invite

interface InviteListener {
}
