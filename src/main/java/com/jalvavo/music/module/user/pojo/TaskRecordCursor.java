/*
 * Writes TaskRecord entities to ObjectBox in one collect313311 call carrying both strings, the
 * time stamp and the limit flag. Flag 3 starts and finishes the write in the same call. The
 * returned id is stored in the entity's id field, and the property ids are cached from
 * TaskRecordEntityInfo.
 */
package com.jalvavo.music.module.user.pojo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class TaskRecordCursor extends Cursor<TaskRecord> {
    private final static TaskRecordEntityInfo.TaskRecordIdGetter idGetter = TaskRecordEntityInfo.idGetterFactory;
    private final static int hiIdPropertyId = TaskRecordEntityInfo.hiIdProperty.id;
    private final static int taskNamePropertyId = TaskRecordEntityInfo.taskNameProperty.id;
    private final static int limitPropertyId = TaskRecordEntityInfo.limitProperty.id;
    private final static int executeTimeStampPropertyId = TaskRecordEntityInfo.executeTimeStampProperty.id;

    public TaskRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TaskRecordEntityInfo.instance, boxStore);
    }

    // Writes all properties in one native call and stores the assigned id.
    @Override
    protected long getId(TaskRecord entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(TaskRecord entity) {
        String hiID = entity.hiID;
        // A null string gets id 0, so the native call leaves that property unwritten.
        int hiID_1 = hiID != null ? hiIdPropertyId : 0;
        String taskName = entity.taskName;
        int taskName_1 = taskName != null ? taskNamePropertyId : 0;
        // With id 0 the store assigns a new id, and with an existing id the stored record is
        // replaced. The unused slots are zero or null because TaskRecord has no further fields.
        entity.id = collect313311(cursor, entity.id, 3, hiID_1, hiID, taskName_1, taskName, 0, null, 0, null, executeTimeStampPropertyId, entity.executeTimeStamp, limitPropertyId, entity.limit ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        return entity.id;
    }
    static final class TaskRecordCursorFactory implements io.objectbox.internal.CursorFactory<TaskRecord> {
        @Override
        public Cursor<TaskRecord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TaskRecordCursor(tx, cursor, boxStore);
        }
    }
}
