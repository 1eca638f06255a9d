/*
 * Writes Task entities to ObjectBox. put spreads the persisted fields over three native collect
 * calls on the same cursor, and the id returned by the last call is written back into Index.
 * Property ids are read once from TaskEntityInfo into static fields. The nested factory lets the
 * store create a cursor for each transaction.
 */
package com.jalvavo.music.module.user.pojo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class TaskCursor extends Cursor<Task> {
    /**
     * Reads Index as the object id, the same getter TaskEntityInfo hands to ObjectBox.
     */
    private final static TaskEntityInfo.TaskIdGetter idGetter = TaskEntityInfo.idGetterFactory;
    /**
     * Cached once at class load; each put passes these ids so the native side knows which property
     * each value fills.
     */
    private final static int clientShowId = TaskEntityInfo.clientShowProperty.id;
    private final static int clientEnableId = TaskEntityInfo.clientEnableProperty.id;
    private final static int pointId = TaskEntityInfo.pointProperty.id;
    private final static int typeId = TaskEntityInfo.typeProperty.id;
    private final static int upperLimitId = TaskEntityInfo.upperLimitProperty.id;
    private final static int pointStepId = TaskEntityInfo.pointStepProperty.id;
    private final static int pointRelationId = TaskEntityInfo.pointRelationProperty.id;
    private final static int actEnableId = TaskEntityInfo.actEnableProperty.id;
    private final static int actTitleId = TaskEntityInfo.actTitleProperty.id;
    private final static int actPointId = TaskEntityInfo.actPointProperty.id;
    private final static int actLowerLimitVersionId = TaskEntityInfo.actLowerLimitVersionProperty.id;
    private final static int actUpperLimitTimeId = TaskEntityInfo.actUpperLimitTimeProperty.id;
    private final static int titleId = TaskEntityInfo.titleProperty.id;

    public TaskCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TaskEntityInfo.instance, boxStore);
    }

    // Writes the entity in three native batches; the last one assigns the id.
    @Override
    protected long getId(Task entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(Task entity) {
        String type = entity.getType();
        // A null string is paired with id 0, which tells the native call to skip that slot. For
        // example, a Task whose Type is null stores no Type value instead of failing.
        int type_1 = type != null ? typeId : 0;
        String upperLimit = entity.getUpperLimit();
        int upperLimit_1 = upperLimit != null ? upperLimitId : 0;
        String pointStep = entity.getPointStep();
        int pointStep_1 = pointStep != null ? pointStepId : 0;
        String pointRelation = entity.getPointRelation();
        int pointRelation_1 = pointRelation != null ? pointRelationId : 0;
        // Opening batch: the first four strings, with key 0 and flag 1 to begin the write.
        collect400000(cursor, 0, 1, type_1, type, upperLimit_1, upperLimit, pointStep_1, pointStep, pointRelation_1, pointRelation);
        String actTitle = entity.getActTitle();
        int actTitle_1 = actTitle != null ? actTitleId : 0;
        String title = entity.getTitle();
        int title_1 = title != null ? titleId : 0;
        // Middle batch with flag 0. It carries the two remaining strings, the long, the three
        // ints, and both booleans as 1 or 0; unused slots are zero or null.
        collect313311(cursor, 0, 0, actTitle_1, actTitle, title_1, title, 0, null, 0, null, actUpperLimitTimeId, entity.getActUpperLimitTime(), pointId, entity.getPoint(), actPointId, entity.getActPoint(), actLowerLimitVersionId, entity.getActLowerLimitVersion(), clientShowId, entity.isClientShow() ? 1 : 0, clientEnableId, entity.isClientEnable() ? 1 : 0, 0, 0, 0, 0);
        Boolean actEnable = entity.getActEnable();
        int actEnable_1 = actEnable != null ? actEnableId : 0;
        // Closing batch. It passes the current Index as key and flag 2 to finish. ActEnable is
        // boxed, so it is written only when non-null, and the actEnable_1 != 0 check runs before
        // unboxing so a null never throws. ObjectBox assigns a fresh id when the key is 0.
        long index = collect004000(cursor, entity.getIndex(), 2, actEnable_1, actEnable_1 != 0 && actEnable ? 1 : 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back lets a later put of the same object update that stored entry instead
        // of inserting a new one.
        entity.setIndex(index);
        return index;
    }
    /**
     * Exposed as TaskEntityInfo.cursorFactory, which ObjectBox calls to build a cursor bound to a
     * transaction.
     */
    static final class TaskCursorFactory implements io.objectbox.internal.CursorFactory<Task> {
        @Override
        public Cursor<Task> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TaskCursor(tx, cursor, boxStore);
        }
    }
}
