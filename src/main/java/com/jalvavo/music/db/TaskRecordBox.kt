/*
 * Records task executions and finds them by hiId and task name, optionally within one day from a
 * start time.
 */
package com.jalvavo.music.db

import com.jalvavo.music.module.user.pojo.TaskRecord
import com.jalvavo.music.module.user.pojo.TaskRecordEntityInfo
import io.objectbox.Box

class TaskRecordBox(originTaskExecuteBox: Box<TaskRecord>) {

    private val box = originTaskExecuteBox

    /**
     * Returns the id that ObjectBox assigned to the record or kept for it.
     */
    fun put(item: TaskRecord): Long {
        return box.put(item)
    }

    fun findByHiIdAndName(hiID: String, taskName: String): List<TaskRecord> {
        return box.query()
                .equal(TaskRecordEntityInfo.hiIdProperty, hiID)
                .equal(TaskRecordEntityInfo.taskNameProperty, taskName)
                .build()
                .find()
    }

    /**
     * The window spans 24 * 60 * 60 * 1000 = 86,400,000 ms from time, so time 0 matches
     * executeTimeStamp values between 0 and 86,400,000.
     */
    fun findByHiIdNameAndTime(hiID: String, taskName: String, time: Long): List<TaskRecord> {
        return box.query()
                .equal(TaskRecordEntityInfo.hiIdProperty, hiID)
                .equal(TaskRecordEntityInfo.taskNameProperty, taskName)
                .between(TaskRecordEntityInfo.executeTimeStampProperty,time,time + 24 * 60 * 60 * 1000)
                .build()
                .find()
    }
}
