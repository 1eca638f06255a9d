/*
 * Saves letter items, replacing by lettersId, and reads them back for one hiId sorted by time.
 */
package com.jalvavo.music.db

import com.jalvavo.music.module.letter.data.LettersItem
import com.jalvavo.music.module.letter.data.LettersItemInfo
import io.objectbox.Box

class LettersItemBox(originBox: Box<LettersItem>) {

    private val box = originBox

    /**
     * Deletes every stored row with the same lettersId before inserting, so writes through here
     * replace a letter rather than duplicate it.
     */
    fun put(item: LettersItem) {
        box.query()
                .equal(LettersItemInfo.lettersIdProperty, item.lettersId)
                .build()
                .remove()
        box.put(item)
    }

    /**
     * Each item goes through put, so when two items share a lettersId only the later one survives.
     */
    fun putAll(itemList: Collection<LettersItem>) {
        itemList.forEach {
            put(it)
        }
    }

    /**
     * Newest first by default; passing false gives oldest first.
     */
    fun findByHiId(hiId: String, isDescOrder: Boolean = true): List<LettersItem> {
        return if (isDescOrder) {
            box.query()
                    .equal(LettersItemInfo.hiIdProperty, hiId)
                    .orderDesc(LettersItemInfo.timeProperty)
                    .build()
                    .find()
        } else {
            box.query()
                    .equal(LettersItemInfo.hiIdProperty, hiId)
                    .order(LettersItemInfo.timeProperty)
                    .build()
                    .find()
        }

    }
}
