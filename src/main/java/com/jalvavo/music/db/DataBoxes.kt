/*
 * Hands out small repository wrappers over one shared ObjectBox store, each wrapping the box for a
 * single entity type. The store is built lazily, on the first call to any provide method, using
 * the application context, and is then kept for the life of the process. The wrappers hold nothing
 * but their box, so callers can create a new one per use.
 */
package com.jalvavo.music.db

import com.jalvavo.music.ObjectBoxModel
import com.jalvavo.music.getApplication2
import com.jalvavo.music.models.beans.UserBen
import com.jalvavo.music.module.letter.data.LettersItem
import com.jalvavo.music.module.user.pojo.Task
import com.jalvavo.music.module.user.pojo.TaskRecord
import io.objectbox.Box
import io.objectbox.BoxStore

object DataBoxes {

    /**
     * The lazy delegate builds the store only once; its default mode is synchronized, so
     * concurrent first calls still share a single store.
     */
    private val boxStore: BoxStore by lazy {
        ObjectBoxModel.createBoxStore()
            .androidContext(getApplication2())
            .build()
    }

    private fun getUserObjectBox(): Box<UserBen> {
        return boxStore.boxFor(UserBen::class.java)
    }

    private fun getTaskObjectBox(): Box<Task> {
        return boxStore.boxFor(Task::class.java)
    }

    private fun getTaskRecordObjectBox(): Box<TaskRecord> {
        return boxStore.boxFor(TaskRecord::class.java)
    }

    private fun getLettersItemObjectBox(): Box<LettersItem> {
        return boxStore.boxFor(LettersItem::class.java)
    }

    @JvmStatic
    fun provideUserConfigBox(): UserConfigBox {
        val originBox = boxStore.boxFor(UserConfig::class.java)
        return UserConfigBox(originBox)
    }

    @JvmStatic
    fun provideUserBox(): UserBox{
        return UserBox(getUserObjectBox())
    }

    @JvmStatic
    fun provideTaskBox(): TaskBox{
        return TaskBox(getTaskObjectBox())
    }

    @JvmStatic
    fun provideTaskRecordBox(): TaskRecordBox{
        return TaskRecordBox(getTaskRecordObjectBox())
    }

    @JvmStatic
    fun provideLettersItemBox(): LettersItemBox{
        return LettersItemBox(getLettersItemObjectBox())
    }

}
