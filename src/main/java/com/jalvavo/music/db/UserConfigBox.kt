/*
 * Saving a per-user config reuses the id of the row with the same hiId, so each hiId is updated in
 * place.
 */
package com.jalvavo.music.db

import io.objectbox.Box

class UserConfigBox(originBox: Box<UserConfig>) {

    private val box = originBox

    fun findByHiId(hiId: String): UserConfig? {
        return box.query().equal(UserConfigEntityInfo.hiIdProperty, hiId).build().findFirst()
    }

    fun save(config: UserConfig) {
        val existId = findByHiId(config.hiId)
        existId?.let { config.id = it.id }
        box.put(config)
    }

}
