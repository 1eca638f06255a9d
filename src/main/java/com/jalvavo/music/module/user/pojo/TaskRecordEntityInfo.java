/*
 * Describes TaskRecord to ObjectBox: five properties with id as the primary key, an id getter that
 * reads the id field directly, and the factory that creates TaskRecordCursor. Because each
 * Property receives instance in its constructor, instance must be initialized first, which the
 * declaration order ensures. TaskRecordCursor copies these property ids into its own static
 * fields, so changing one here changes what put writes. The entity id and name identify the type
 * in the store.
 */
package com.jalvavo.music.module.user.pojo;

import io.objectbox.Property;

public final class TaskRecordEntityInfo implements io.objectbox.EntityInfo<TaskRecord> {
    public final static Class<TaskRecord> entityClass = TaskRecord.class;
    public final static io.objectbox.internal.CursorFactory<TaskRecord> cursorFactory = new TaskRecordCursor.TaskRecordCursorFactory();
    static final TaskRecordIdGetter idGetterFactory = new TaskRecordIdGetter();
    static final class TaskRecordIdGetter implements io.objectbox.internal.IdGetter<TaskRecord> {
        @Override
        public long getId(TaskRecord object) {
            // Reads the package-private id field, so this class has to stay in TaskRecord's
            // package.
            return object.id;
        }
    }

    public final static TaskRecordEntityInfo instance = new TaskRecordEntityInfo();

    /**
     * Ordinals run 0 to 4 and property ids run 1 to 5; only id carries the id flag.
     */
    public final static Property<TaskRecord> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    public final static Property<TaskRecord> hiIdProperty = new Property<>(instance, 1, 2, String.class, "hiID");
    public final static Property<TaskRecord> taskNameProperty = new Property<>(instance, 2, 3, String.class, "taskName");
    public final static Property<TaskRecord> limitProperty = new Property<>(instance, 3, 4, boolean.class, "limit");
    public final static Property<TaskRecord> executeTimeStampProperty = new Property<>(instance, 4, 5, long.class, "executeTimeStamp");
    /**
     * Listed in ordinal order, so allProperties[i] has ordinal i.
     */
    public final static Property[] allProperties = {
        idProperty,
        hiIdProperty,
        taskNameProperty,
        limitProperty,
        executeTimeStampProperty
    };
    public final static Property<TaskRecord> primaryKeyProperty = idProperty;

    @Override
    public Class<TaskRecord> getEntityClass() {
        return entityClass;
    }
    
    @Override
    public Property<TaskRecord>[] getAllProperties() {
        return allProperties;
    }
    
    @Override
    public io.objectbox.internal.IdGetter<TaskRecord> getIdGetter() {
        return idGetterFactory;
    }
    
    @Override
    public io.objectbox.internal.CursorFactory<TaskRecord> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return getEntityName();
    }

    @Override
    public Property<TaskRecord> getIdProperty() {
        return primaryKeyProperty;
    }
    
    @Override
    public int getEntityId() {
        // Entity id 3 keeps TaskRecord apart from Task, which uses 2.
        return 3;
    }

    @Override
    public String getEntityName() {
        return "TaskRecord";
    }

}
