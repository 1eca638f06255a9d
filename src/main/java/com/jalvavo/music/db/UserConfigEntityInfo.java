/*
 * Describes the UserConfig entity to ObjectBox: its class, name, entity id 1, thirteen properties,
 * how to read an object's id and how to make a cursor. UserConfigCursor takes each property id
 * from the static Property objects here. The getters below return these same static instances
 * rather than new ones.
 */
package com.jalvavo.music.db;

import io.objectbox.Property;

public final class UserConfigEntityInfo  implements io.objectbox.EntityInfo<UserConfig> {
    public final static Class<UserConfig> entityClass = UserConfig.class;
    /**
     * Handed to the store through getCursorFactory, so cursors for this entity are
     * UserConfigCursor instances.
     */
    public final static io.objectbox.internal.CursorFactory<UserConfig> cursorFactory = new UserConfigCursor.CursorFactory();
    static final UserConfigEntityInfo.IdGetter idGetter = new UserConfigEntityInfo.IdGetter();

    /**
     * Declared before the Property fields so it is already set when their constructors receive it;
     * static fields initialise top to bottom, and moving it below them would pass null.
     */
    public final static UserConfigEntityInfo INSTANCE = new UserConfigEntityInfo();

    /**
     * The second arguments run from 0 to 12, in the same order as allProperties. The third
     * arguments do not follow field order: HiId is declared last but has 4.
     */
    public final static Property<UserConfig> idProperty = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<UserConfig> listenMusicCountProperty = new Property<>(INSTANCE, 1, 2, int.class, "listenMusicCount");
    public final static Property<UserConfig> lastListenTimeProperty = new Property<>(INSTANCE, 2, 3, long.class, "lastListenTime");
    public final static Property<UserConfig> lastInviteBadgeTimeProperty = new Property<>(INSTANCE, 3, 5, long.class, "lastInviteBadgeTime");
    public final static Property<UserConfig> lastCheckInDialogTimeProperty = new Property<>(INSTANCE, 4, 6, long.class, "lastCheckInDialogTime");
    public final static Property<UserConfig> lastWarmFriend0DialogTimeProperty = new Property<>(INSTANCE, 5, 7, long.class, "lastWarmFriend0DialogTime");
    public final static Property<UserConfig> lastWarmFriend1DialogTimeProperty = new Property<>(INSTANCE, 6, 8, long.class, "lastWarmFriend1DialogTime");
    public final static Property<UserConfig> lastWarmWakeup3DialogTimeProperty = new Property<>(INSTANCE, 7, 9, long.class, "lastWarmWakeup3DialogTime");
    public final static Property<UserConfig> lastWarmWakeup7DialogTimeProperty = new Property<>(INSTANCE, 8, 10, long.class, "lastWarmWakeup7DialogTime");
    public final static Property<UserConfig> friendsTotalProperty = new Property<>(INSTANCE, 9, 11, int.class, "friendsTotal");
    public final static Property<UserConfig> todayAddPointShowCountProperty = new Property<>(INSTANCE, 10, 12, int.class, "todayAddPointShowCount");
    public final static Property<UserConfig> lastAddPointShowTimeProperty = new Property<>(INSTANCE, 11, 13, long.class, "lastAddPointShowTime");
    /**
     * Its id 4 is what UserConfigCursor.put sends for a non-null HiId; the name matches the
     * field's capitalised spelling.
     */
    public final static Property<UserConfig> hiIdProperty = new Property<>(INSTANCE, 12, 4, String.class, "HiId");

    /**
     * Listed in the order of the second constructor arguments, 0 to 12.
     */
    public final static Property[] allProperties = new Property[]{
           idProperty, listenMusicCountProperty,lastListenTimeProperty,lastInviteBadgeTimeProperty,lastCheckInDialogTimeProperty,
            lastWarmFriend0DialogTimeProperty,lastWarmFriend1DialogTimeProperty,lastWarmWakeup3DialogTimeProperty,lastWarmWakeup7DialogTimeProperty,
            friendsTotalProperty,todayAddPointShowCountProperty,lastAddPointShowTimeProperty,hiIdProperty
    };

    /**
     * The same object as idProperty, returned by getIdProperty.
     */
    public final static Property<UserConfig> primaryKeyProperty = idProperty;

    /**
     * Reads the key through UserConfig.getId; UserConfigCursor.getId delegates here through its
     * ID_GETTER.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<UserConfig>{
        @Override
        public long getId(UserConfig o) {
            return o.getId();
        }
    }
    @Override
    public Class<UserConfig> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // A constant, not taken from any field of this class.
        return 1;
    }

    @Override
    public String getEntityName() {
        return "UserConfig";
    }

    @Override
    public Property<UserConfig>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public io.objectbox.internal.IdGetter<UserConfig> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<UserConfig> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // The database name is the entity name, "UserConfig".
        return getEntityName();
    }

    @Override
    public Property<UserConfig> getIdProperty() {
        return primaryKeyProperty;
    }
}
