/*
 * Writes UserConfig objects into an ObjectBox store through the library's collect calls. Property
 * ids are read once from UserConfigEntityInfo into static fields. put sends the fields in three
 * calls that must run in order, and the last call returns the stored id, which is copied back into
 * the entity. CursorFactory is what UserConfigEntityInfo hands out to create these cursors for a
 * transaction.
 */
package com.jalvavo.music.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class UserConfigCursor extends Cursor<UserConfig>{
    private final static UserConfigEntityInfo.IdGetter ID_GETTER = UserConfigEntityInfo.idGetter;

    /**
     * Cached at class load from each Property's id, the third constructor argument there, e.g.
     * listenMusicCountId is 2 and lastAddPointShowTimeId is 13.
     */
    private final static int listenMusicCountId = UserConfigEntityInfo.listenMusicCountProperty.id;
    private final static int lastListenTimeId = UserConfigEntityInfo.lastListenTimeProperty.id;
    private final static int lastInviteBadgeTimeId = UserConfigEntityInfo.lastInviteBadgeTimeProperty.id;
    private final static int lastCheckInDialogTimeId = UserConfigEntityInfo.lastCheckInDialogTimeProperty.id;
    private final static int lastWarmFriend0DialogTimeId = UserConfigEntityInfo.lastWarmFriend0DialogTimeProperty.id;
    private final static int lastWarmFriend1DialogTimeId = UserConfigEntityInfo.lastWarmFriend1DialogTimeProperty.id;
    private final static int lastWarmWakeup3DialogTimeId = UserConfigEntityInfo.lastWarmWakeup3DialogTimeProperty.id;
    private final static int lastWarmWakeup7DialogTimeId = UserConfigEntityInfo.lastWarmWakeup7DialogTimeProperty.id;
    private final static int friendsTotalId = UserConfigEntityInfo.friendsTotalProperty.id;
    private final static int todayAddPointShowCountId = UserConfigEntityInfo.todayAddPointShowCountProperty.id;
    private final static int lastAddPointShowTimeId = UserConfigEntityInfo.lastAddPointShowTimeProperty.id;
    private final static int hiIdId = UserConfigEntityInfo.hiIdProperty.id;

    public UserConfigCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserConfigEntityInfo.INSTANCE, boxStore);
    }

    static final class CursorFactory implements io.objectbox.internal.CursorFactory<UserConfig> {
        @Override
        public Cursor<UserConfig> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserConfigCursor(tx, cursor, boxStore);
        }
    }

    @Override
    protected long getId(UserConfig entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(UserConfig entity) {
        String hiId = entity.getHiId();
        // Shadows the static hiIdId: a null HiId makes the id 0, which tells collect to skip that
        // slot, so no null is written as a value.
        int hiIdId = hiId != null ? UserConfigEntityInfo.hiIdProperty.id : 0;

        // Flag 1 opens the put; the arguments fill fixed slots of three strings, one byte array,
        // three longs, three ints, one float and one double, with unused slots given id 0.
        collect313311(cursor, 0, 1, hiIdId, hiId, 0, null, 0, null, 0, null,
                lastListenTimeId, entity.getLastListenTime(), lastInviteBadgeTimeId, entity.getLastInviteBadgeTime(),
                lastCheckInDialogTimeId, entity.getLastCheckInDialogTime(),
                listenMusicCountId, entity.getListenMusicCount(),
                friendsTotalId, entity.getFriendsTotal(),
                todayAddPointShowCountId, entity.getTodayAddPointShowCount(),
                0, 0, 0, 0);

        // Flag 0 continues the same put with the next three long fields; it has to come before
        // collect004000, whose flag completes the put.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,lastWarmFriend0DialogTimeId, entity.getLastWarmFriend0DialogTime(),
                lastWarmFriend1DialogTimeId, entity.getLastWarmFriend1DialogTime(),
                lastWarmWakeup3DialogTimeId, entity.getLastWarmWakeup3DialogTime(),
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Flag 2 completes the put; the entity's current id goes in as the key, and the id the
        // store assigned comes back.
        long id = collect004000(cursor,entity.getId(),2,
        lastWarmWakeup7DialogTimeId,entity.getLastWarmWakeup7DialogTime(),lastAddPointShowTimeId, entity.getLastAddPointShowTime(),
                0, 0, 0, 0);
        entity.setId(id);
        return id;
    }
}
