package com.jalvavo.music.module.user.pojo;

import io.objectbox.h;

/**
 * Metadata for Task. TaskCursor copies its property ids from the constants below.
 */
public final class TaskEntityInfo implements io.objectbox.c_2<Task> {
    public final static Class<Task> entityClass = Task.class;
    public final static io.objectbox.a.b_2<Task> cursorFactory = new TaskCursor.TaskCursorFactory();
    static final TaskIdGetter idGetterFactory = new TaskIdGetter();
    /**
     * Index serves as the object id, so a Task with Index 0 has not been put yet.
     */
    static final class TaskIdGetter implements io.objectbox.a.c_2<Task> {
        @Override
        public long a(Task object) {
            return object.getIndex();
        }
    }

    /**
     * The id property is Index, the same field TaskCursor writes back after a put.
     */
    public final static h idProperty = new h(0, 1, long.class, "Index", true, "Index");
    public final static h clientShowProperty = new h(1, 2, boolean.class, "ClientShow");
    public final static h clientEnableProperty = new h(2, 3, boolean.class, "ClientEnable");
    public final static h pointProperty = new h(3, 4, int.class, "Point");
    public final static h typeProperty = new h(4, 5, String.class, "Type");
    public final static h upperLimitProperty = new h(5, 6, String.class, "UpperLimit");
    public final static h pointStepProperty = new h(6, 7, String.class, "PointStep");
    public final static h pointRelationProperty = new h(7, 8, String.class, "PointRelation");
    /**
     * Boxed Boolean, matching the nullable ActEnable field that TaskCursor may skip.
     */
    public final static h actEnableProperty = new h(8, 9, Boolean.class, "ActEnable");
    public final static h actTitleProperty = new h(9, 10, String.class, "ActTitle");
    public final static h actPointProperty = new h(10, 11, int.class, "ActPoint");
    public final static h actLowerLimitVersionProperty = new h(11, 12, int.class, "ActLowerLimitVersion");
    public final static h actUpperLimitTimeProperty = new h(12, 13, long.class, "ActUpperLimitTime");
    public final static h titleProperty = new h(13, 14, String.class, "Title");
    /**
     * Same order as the declarations above, with the id first.
     */
    public final static h[] allProperties = {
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
    public final static h primaryKeyProperty = idProperty;

    @Override
    public Class<Task> b() {
        return entityClass;
    }
    
    @Override
    public h[] d() {
        return allProperties;
    }
    
    @Override
    public io.objectbox.a.c_2<Task> e() {
        return idGetterFactory;
    }
    
    @Override
    public io.objectbox.a.b_2<Task> f() {
        return cursorFactory;
    }
    
    @Override
    public int a() {
        return 2;
    }

    @Override
    public String c() {
        return "Task";
    }
    
    public final static TaskEntityInfo instance = new TaskEntityInfo();

}
