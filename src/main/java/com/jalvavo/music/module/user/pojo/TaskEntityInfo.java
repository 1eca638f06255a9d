package com.jalvavo.music.module.user.pojo;

import io.objectbox.Property;

/**
 * Metadata for Task. TaskCursor copies its property ids from the constants below.
 */
public final class TaskEntityInfo implements io.objectbox.EntityInfo<Task> {
    public final static Class<Task> entityClass = Task.class;
    public final static io.objectbox.internal.CursorFactory<Task> cursorFactory = new TaskCursor.TaskCursorFactory();
    static final TaskIdGetter idGetterFactory = new TaskIdGetter();
    /**
     * Index serves as the object id, so a Task with Index 0 has not been put yet.
     */
    static final class TaskIdGetter implements io.objectbox.internal.IdGetter<Task> {
        @Override
        public long getId(Task object) {
            return object.getIndex();
        }
    }

    /**
     * The id property is Index, the same field TaskCursor writes back after a put.
     */
    public final static Property<Task> idProperty = new Property<>(null, 0, 1, long.class, "Index", true, "Index");
    public final static Property<Task> clientShowProperty = new Property<>(null, 1, 2, boolean.class, "ClientShow");
    public final static Property<Task> clientEnableProperty = new Property<>(null, 2, 3, boolean.class, "ClientEnable");
    public final static Property<Task> pointProperty = new Property<>(null, 3, 4, int.class, "Point");
    public final static Property<Task> typeProperty = new Property<>(null, 4, 5, String.class, "Type");
    public final static Property<Task> upperLimitProperty = new Property<>(null, 5, 6, String.class, "UpperLimit");
    public final static Property<Task> pointStepProperty = new Property<>(null, 6, 7, String.class, "PointStep");
    public final static Property<Task> pointRelationProperty = new Property<>(null, 7, 8, String.class, "PointRelation");
    /**
     * Boxed Boolean, matching the nullable ActEnable field that TaskCursor may skip.
     */
    public final static Property<Task> actEnableProperty = new Property<>(null, 8, 9, Boolean.class, "ActEnable");
    public final static Property<Task> actTitleProperty = new Property<>(null, 9, 10, String.class, "ActTitle");
    public final static Property<Task> actPointProperty = new Property<>(null, 10, 11, int.class, "ActPoint");
    public final static Property<Task> actLowerLimitVersionProperty = new Property<>(null, 11, 12, int.class, "ActLowerLimitVersion");
    public final static Property<Task> actUpperLimitTimeProperty = new Property<>(null, 12, 13, long.class, "ActUpperLimitTime");
    public final static Property<Task> titleProperty = new Property<>(null, 13, 14, String.class, "Title");
    /**
     * Same order as the declarations above, with the id first.
     */
    public final static Property[] allProperties = {
        idProperty,
        clientShowProperty,
        clientEnableProperty,
        pointProperty,
        typeProperty,
        upperLimitProperty,
        pointStepProperty,
        pointRelationProperty,
        actEnableProperty,
        actTitleProperty,
        actPointProperty,
        actLowerLimitVersionProperty,
        actUpperLimitTimeProperty,
        titleProperty
    };
    /**
     * The primary key is Index, the same property as idProperty.
     */
    public final static Property<Task> primaryKeyProperty = idProperty;

    @Override
    public Class<Task> getEntityClass() {
        return entityClass;
    }
    
    @Override
    public Property<Task>[] getAllProperties() {
        return allProperties;
    }
    
    @Override
    public io.objectbox.internal.IdGetter<Task> getIdGetter() {
        return idGetterFactory;
    }
    
    @Override
    public io.objectbox.internal.CursorFactory<Task> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        return getEntityName();
    }

    @Override
    public Property<Task> getIdProperty() {
        return primaryKeyProperty;
    }
    
    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public String getEntityName() {
        return "Task";
    }
    
    public final static TaskEntityInfo instance = new TaskEntityInfo();

}
