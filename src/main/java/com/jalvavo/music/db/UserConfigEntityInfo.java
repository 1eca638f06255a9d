package com.jalvavo.music.db;

import io.objectbox.h;

/**
 * Describes UserConfig to ObjectBox: its name, its properties, the cursor factory and the id
 * getter.
 */
public final class UserConfigEntityInfo  implements io.objectbox.c_2<UserConfig> {
    public final static Class<UserConfig> entityClass = UserConfig.class;
    public final static io.objectbox.a.b_2<UserConfig> cursorFactory = new UserConfigCursor.CursorFactory();
    static final UserConfigEntityInfo.IdGetter idGetter = new UserConfigEntityInfo.IdGetter();

    /**
     * The first arguments run from 0 to 12, in the same order as allProperties. The second
     * arguments do not follow field order: HiId is declared last but has 4.
     */
    public final static h idProperty = new h(0, 1, long.class, "id", true, "id");
    public final static h listenMusicCountProperty = new h(1, 2, int.class, "listenMusicCount");
    public final static h lastListenTimeProperty = new h(2, 3, long.class, "lastListenTime");
    public final static h lastInviteBadgeTimeProperty = new h(3, 5, long.class, "lastInviteBadgeTime");
    public final static h lastCheckInDialogTimeProperty = new h(4, 6, long.class, "lastCheckInDialogTime");
    public final static h lastWarmFriend0DialogTimeProperty = new h(5, 7, long.class, "lastWarmFriend0DialogTime");
    public final static h lastWarmFriend1DialogTimeProperty = new h(6, 8, long.class, "lastWarmFriend1DialogTime");
    public final static h lastWarmWakeup3DialogTimeProperty = new h(7, 9, long.class, "lastWarmWakeup3DialogTime");
    public final static h lastWarmWakeup7DialogTimeProperty = new h(8, 10, long.class, "lastWarmWakeup7DialogTime");
    public final static h friendsTotalProperty = new h(9, 11, int.class, "friendsTotal");
    public final static h todayAddPointShowCountProperty = new h(10, 12, int.class, "todayAddPointShowCount");
    public final static h lastAddPointShowTimeProperty = new h(11, 13, long.class, "lastAddPointShowTime");
    /**
     * The name here is "HiId" with a capital H, matching the field as it is spelled.
     */
    public final static h hiIdProperty = new h(12, 4, String.class, "HiId");

    /**
     * Listed in the order of the first constructor arguments, 0 to 12.
     */
    public final static h[] allProperties = new h[]{
           idProperty, listenMusicCountProperty,lastListenTimeProperty,lastInviteBadgeTimeProperty,lastCheckInDialogTimeProperty,
            lastWarmFriend0DialogTimeProperty,lastWarmFriend1DialogTimeProperty,lastWarmWakeup3DialogTimeProperty,lastWarmWakeup7DialogTimeProperty,
            friendsTotalProperty,todayAddPointShowCountProperty,lastAddPointShowTimeProperty,hiIdProperty
    };

    /**
     * Static fields are initialized in text order, so this line must stay below idProperty or it
     * would read null.
     */
    public final static h primaryKeyProperty = idProperty;

    public final static UserConfigEntityInfo INSTANCE = new UserConfigEntityInfo();

    static final class IdGetter implements io.objectbox.a.c_2<UserConfig>{
        @Override
        public long a(UserConfig o) {
            return o.getId();
        }
    }
    @Override
    public Class<UserConfig> b() {
        // Returns the entity class.
        return entityClass;
    }

    @Override
    public int a() {
        return 1;
    }

    @Override
    public String c() {
        // Returns the entity name, which matches the class name.
        return "UserConfig";
    }

    @Override
    public h[] d() {
        return allProperties;
    }

    @Override
    public io.objectbox.a.c_2<UserConfig> e() {
        return idGetter;
    }

    @Override
    public io.objectbox.a.b_2<UserConfig> f() {
        return cursorFactory;
    }
}
