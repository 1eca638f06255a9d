package com.jalvavo.music.models.beans;

/**
 * ObjectBox metadata for UserBen. It must match UserBen's fields and the offsets UserBenCursor
 * reads.
 */
public final class UserBenEntityInfo implements io.objectbox.c_2<UserBen> {

    public final static Class<UserBen> entityClass = UserBen.class;

    public final static String entityName = "UserBen";

    public final static io.objectbox.a.b_2<UserBen> cursorFactory = new UserBenCursor.CursorFactory();
    final static IdGetter idGetter = new IdGetter();

    /**
     * In each property, the first number equals its position in allProperties, the second is one
     * higher, and the name matches the UserBen field.
     */
    public final static io.objectbox.h idProperty = new io.objectbox.h(0, 1, long.class, "id", true, "id");
    public final static io.objectbox.h openIdProperty = new io.objectbox.h(1, 2, String.class, "OpenId");
    public final static io.objectbox.h codeProperty = new io.objectbox.h(2, 3, String.class, "Code");
    public final static io.objectbox.h pkgNameProperty = new io.objectbox.h(3, 4, String.class, "PkgName");
    public final static io.objectbox.h installCodeProperty = new io.objectbox.h(4, 5, String.class, "InstallCode");
    public final static io.objectbox.h avatarUrlProperty = new io.objectbox.h(5, 6, String.class, "AvatarUrl");
    public final static io.objectbox.h countryProperty = new io.objectbox.h(6, 7, String.class, "Country");
    public final static io.objectbox.h ageProperty = new io.objectbox.h(7, 8, String.class, "Age");
    public final static io.objectbox.h checkInContinuousProperty = new io.objectbox.h(8, 9, int.class, "CheckInContinuous");
    public final static io.objectbox.h checkInStateProperty = new io.objectbox.h(9, 10, boolean.class, "CheckInState");
    public final static io.objectbox.h professionProperty = new io.objectbox.h(10, 11, String.class, "Profession");
    public final static io.objectbox.h hiIdProperty = new io.objectbox.h(11, 12, String.class, "HiId");
    public final static io.objectbox.h sexProperty = new io.objectbox.h(12, 13, String.class, "Sex");
    public final static io.objectbox.h phoneProperty = new io.objectbox.h(13, 14, String.class, "Phone");
    public final static io.objectbox.h pointsProperty = new io.objectbox.h(14, 15, int.class, "Points");
    public final static io.objectbox.h accumulativePointsProperty = new io.objectbox.h(15, 16, int.class, "AccumulativePoints");
    public final static io.objectbox.h nickNameProperty = new io.objectbox.h(16, 17, String.class, "NickName");
    public final static io.objectbox.h emailProperty = new io.objectbox.h(17, 18, String.class, "Email");
    public final static io.objectbox.h tokenProperty = new io.objectbox.h(18, 19, String.class, "Token");
    public final static io.objectbox.h bindPhoneProperty = new io.objectbox.h(19, 20, String.class, "BindPhone");
    public final static io.objectbox.h bindEmailProperty = new io.objectbox.h(20, 21, String.class, "BindEmail");
    public final static io.objectbox.h bindFbProperty = new io.objectbox.h(21, 22, String.class, "BindFB");
    public final static io.objectbox.h bindGpProperty = new io.objectbox.h(22, 23, String.class, "BindGP");
    public final static io.objectbox.h lastReportActiveProperty = new io.objectbox.h(23, 24, long.class, "LastReportActive");
    public final static io.objectbox.h lastUpdateTimeProperty = new io.objectbox.h(24, 25, long.class, "LastUpdateTime");
    public final static io.objectbox.h createTimeProperty = new io.objectbox.h(25, 26, long.class, "CreateTime");

    /**
     * Declared after every property field because static initialisers run in order. Placed
     * earlier, it would fill with nulls. Element order must follow each property's first number.
     */
    public final static io.objectbox.h[] allProperties = {
            idProperty,
            openIdProperty,
            codeProperty,
            pkgNameProperty,
            installCodeProperty,
            avatarUrlProperty,
            countryProperty,
            ageProperty,
            checkInContinuousProperty,
            checkInStateProperty,
            professionProperty,
            hiIdProperty,
            sexProperty,
            phoneProperty,
            pointsProperty,
            accumulativePointsProperty,
            nickNameProperty,
            emailProperty,
            tokenProperty,
            bindPhoneProperty,
            bindEmailProperty,
            bindFbProperty,
            bindGpProperty,
            lastReportActiveProperty,
            lastUpdateTimeProperty,
            createTimeProperty
    };

    /**
     * The id property doubles as the primary key, so it must be declared above this line.
     */
    public final static io.objectbox.h primaryKeyProperty = idProperty;

    public final static UserBenEntityInfo instance = new UserBenEntityInfo();

    @Override
    public Class<UserBen> b() {
        return entityClass;
    }

    @Override
    public String c() {
        return entityName;
    }

    @Override
    public int a() {
        return 4;
    }

    @Override
    public io.objectbox.h[] d() {
        return allProperties;
    }

    @Override
    public io.objectbox.a.c_2<UserBen> e() {
        return idGetter;
    }

    @Override
    public io.objectbox.a.b_2<UserBen> f() {
        return cursorFactory;
    }

    /**
     * Reads the id straight from the entity, which is 0 until the first put.
     */
    static final class IdGetter implements io.objectbox.a.c_2<UserBen> {
        @Override
        public long a(UserBen object) {
            return object.getId();
        }
    }
}
