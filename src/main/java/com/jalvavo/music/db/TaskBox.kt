/*
 * Thin wrapper over the Task box that reads all tasks, looks one up by type, inserts or updates,
 * and clears.
 */
package com.jalvavo.music.db

import com.jalvavo.music.module.user.pojo.Task
import com.jalvavo.music.module.user.pojo.TaskEntityInfo
import io.objectbox.Box

class TaskBox(originTaskBox: Box<Task>) {

    private val box = originTaskBox

    fun getAll(): List<Task> {
        return box.all
    }

    /**
     * Returns the first match, or null when no task has that type.
     */
    fun findByType(type: String): Task? {
        return box.query().equal(TaskEntityInfo.typeProperty, type).build().findFirst()
    }

    fun put(task: Task) {
        box.put(task)
    }

    fun removeAll() {
        return box.removeAll()
    }

}
