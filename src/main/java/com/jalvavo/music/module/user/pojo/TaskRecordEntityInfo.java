package com.jalvavo.music.module.user.pojo;

import io.objectbox.h;

/**
 * Metadata for TaskRecord. TaskRecordCursor takes its property ids from the constants below.
 */
public final class TaskRecordEntityInfo implements io.objectbox.c_2<TaskRecord> {
    public final static Class<TaskRecord> entityClass = TaskRecord.class;
    /**
     * Shared factory that builds a new TaskRecordCursor for each request.
     */
    public final static io.objectbox.a.b_2<TaskRecord> cursorFactory = new TaskRecordCursor.TaskRecordCursorFactory();
    static final TaskRecordIdGetter idGetterFactory = new TaskRecordIdGetter();
    /**
     * Reads the id field directly, which is 0 for a record not yet put.
     */
    static final class TaskRecordIdGetter implements io.objectbox.a.c_2<TaskRecord> {
        @Override
        public long a(TaskRecord object) {
            return object.id;
        }
    }

    public final static h idProperty = new h(0, 1, long.class, "id", true, "id");
    public final static h hiIdProperty = new h(1, 2, String.class, "hiID");
    public final static h taskNameProperty = new h(2, 3, String.class, "taskName");
    public final static h limitProperty = new h(3, 4, boolean.class, "limit");
    public final static h executeTimeStampProperty = new h(4, 5, long.class, "executeTimeStamp");
    /**
     * Same order as the declarations above, with the id first.
     */
    public final static h[] allProperties = {
        idProperty,
        hiIdProperty,
        taskNameProperty,
        limitProperty,
        executeTimeStampProperty
    };
    /**
     * The primary key is the id field declared above.
     */
    public final static h primaryKeyProperty = idProperty;

    @Override
    public Class<TaskRecord> b() {
        return entityClass;
    }
    
    @Override
    public h[] d() {
        return allProperties;
    }
    
    @Override
    public io.objectbox.a.c_2<TaskRecord> e() {
        return idGetterFactory;
    }
    
    @Override
    public io.objectbox.a.b_2<TaskRecord> f() {
        return cursorFactory;
    }
    
    @Override
    public int a() {
        return 3;
    }

    @Override
    public String c() {
        return "TaskRecord";
    }
    
    public final static TaskRecordEntityInfo instance = new TaskRecordEntityInfo();

}
