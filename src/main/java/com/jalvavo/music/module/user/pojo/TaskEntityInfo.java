/*
 * Describes Task to ObjectBox: the entity class, the id getter, the cursor factory and fourteen
 * properties, with Index as the primary key. TaskCursor copies the property ids from here, so
 * changing an id changes what put writes. instance is declared before the Property fields because
 * each Property takes it in its constructor; declared later, it would still be null when they are
 * built.
 */
package com.jalvavo.music.module.user.pojo;

import io.objectbox.Property;

public final class TaskEntityInfo implements io.objectbox.EntityInfo<Task> {
    public final static Class<Task> entityClass = Task.class;
    public final static io.objectbox.internal.CursorFactory<Task> cursorFactory = new TaskCursor.TaskCursorFactory();
    static final TaskIdGetter idGetterFactory = new TaskIdGetter();
    static final class TaskIdGetter implements io.objectbox.internal.IdGetter<Task> {
        @Override
        public long getId(Task object) {
            // Index doubles as the object id, so the id getter and TaskCursor.put agree on the
            // same field.
            return object.getIndex();
        }
    }

    public final static TaskEntityInfo instance = new TaskEntityInfo();

    /**
     * The arguments are ordinal, property id, type and name, then the id flag and the database
     * name. Ordinals run 0 to 13 and property ids run 1 to 14; only Index is flagged as the id.
     */
    public final static Property<Task> idProperty = new Property<>(instance, 0, 1, long.class, "Index", true, "Index");
    public final static Property<Task> clientShowProperty = new Property<>(instance, 1, 2, boolean.class, "ClientShow");
    public final static Property<Task> clientEnableProperty = new Property<>(instance, 2, 3, boolean.class, "ClientEnable");
    public final static Property<Task> pointProperty = new Property<>(instance, 3, 4, int.class, "Point");
    public final static Property<Task> typeProperty = new Property<>(instance, 4, 5, String.class, "Type");
    public final static Property<Task> upperLimitProperty = new Property<>(instance, 5, 6, String.class, "UpperLimit");
    public final static Property<Task> pointStepProperty = new Property<>(instance, 6, 7, String.class, "PointStep");
    public final static Property<Task> pointRelationProperty = new Property<>(instance, 7, 8, String.class, "PointRelation");
    /**
     * The only boxed type here, so it may be null, which TaskCursor checks before writing.
     */
    public final static Property<Task> actEnableProperty = new Property<>(instance, 8, 9, Boolean.class, "ActEnable");
    public final static Property<Task> actTitleProperty = new Property<>(instance, 9, 10, String.class, "ActTitle");
    public final static Property<Task> actPointProperty = new Property<>(instance, 10, 11, int.class, "ActPoint");
    public final static Property<Task> actLowerLimitVersionProperty = new Property<>(instance, 11, 12, int.class, "ActLowerLimitVersion");
    public final static Property<Task> actUpperLimitTimeProperty = new Property<>(instance, 12, 13, long.class, "ActUpperLimitTime");
    public final static Property<Task> titleProperty = new Property<>(instance, 13, 14, String.class, "Title");
    /**
     * Listed in ordinal order, so allProperties[i] has ordinal i.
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
        // Entity id 2 keeps Task apart from TaskRecord, which uses 3.
        return 2;
    }

    @Override
    public String getEntityName() {
        return "Task";
    }

}
