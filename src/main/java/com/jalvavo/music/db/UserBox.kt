/*
 * Reads and saves user records keyed by hiId, taking the current user from the hiId kept in the
 * music preferences.
 */
package com.jalvavo.music.db

import android.text.TextUtils
import com.jalvavo.music.getMusicPre
import com.jalvavo.music.models.beans.UserBen
import com.jalvavo.music.models.beans.UserBenEntityInfo
import io.objectbox.Box

class UserBox(originUserBox: Box<UserBen>) {

    private val box = originUserBox

    /**
     * Null when the stored hiId is null or empty; otherwise the first user with that hiId, or null
     * if there is none.
     */
    fun getCurrentUser(): UserBen? {
        val hiId = getMusicPre().getHiId()
        return if (TextUtils.isEmpty(hiId)) {
            null
        } else {
            box.query().equal(UserBenEntityInfo.hiIdProperty, hiId).build().findFirst()
        }
    }

    private fun findIdByHiId(hiId: String): Long? {
        return box.query().equal(UserBenEntityInfo.hiIdProperty, hiId).build().property(UserBenEntityInfo.idProperty).findLong()
    }

    /**
     * Copies the id of an existing row with the same hiId onto the user, so put overwrites that
     * row instead of adding another.
     */
    fun save(user: UserBen) {
        val existId = findIdByHiId(user.hiId)
        existId?.let { user.id = it }
        box.put(user)
    }

    fun hasUsers() = box.all.isNotEmpty()
}
