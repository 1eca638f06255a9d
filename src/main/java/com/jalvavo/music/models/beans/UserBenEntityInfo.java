/*
 * Describes the UserBen entity to ObjectBox: its class, name, fixed entity id, every persisted
 * property with its ordinal, id and type, and the id getter and cursor factory used for reads and
 * writes. UserBenCursor takes its property ids from the static Property fields here, and its
 * IdGetter from idGetter. Static fields initialise in declaration order, so instance must exist
 * before the Property fields that receive it.
 */
package com.jalvavo.music.models.beans;

import io.objectbox.Property;

public final class UserBenEntityInfo implements io.objectbox.EntityInfo<UserBen> {

    public final static Class<UserBen> entityClass = UserBen.class;

    public final static String entityName = "UserBen";

    /**
     * Supplies UserBenCursor instances when ObjectBox opens a cursor for this entity.
     */
    public final static io.objectbox.internal.CursorFactory<UserBen> cursorFactory = new UserBenCursor.CursorFactory();
    /**
     * Package-private so UserBenCursor can share the same getter.
     */
    final static IdGetter idGetter = new IdGetter();

    /**
     * Must stay above the Property fields; static initialisers run in order and each Property
     * receives instance, so moving this lower would hand them null.
     */
    public final static UserBenEntityInfo instance = new UserBenEntityInfo();

    /**
     * Arguments are ordinal, property id, type and field name; the id property also passes true to
     * mark it as the id, with db name id. Ordinals run 0 to 25 and ids 1 to 26, each id one above
     * its ordinal.
     */
    public final static Property<UserBen> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    /**
     * Each name matches the UserBen field name exactly, capital letters included.
     */
    public final static Property<UserBen> openIdProperty = new Property<>(instance, 1, 2, String.class, "OpenId");
    public final static Property<UserBen> codeProperty = new Property<>(instance, 2, 3, String.class, "Code");
    public final static Property<UserBen> pkgNameProperty = new Property<>(instance, 3, 4, String.class, "PkgName");
    public final static Property<UserBen> installCodeProperty = new Property<>(instance, 4, 5, String.class, "InstallCode");
    public final static Property<UserBen> avatarUrlProperty = new Property<>(instance, 5, 6, String.class, "AvatarUrl");
    public final static Property<UserBen> countryProperty = new Property<>(instance, 6, 7, String.class, "Country");
    public final static Property<UserBen> ageProperty = new Property<>(instance, 7, 8, String.class, "Age");
    public final static Property<UserBen> checkInContinuousProperty = new Property<>(instance, 8, 9, int.class, "CheckInContinuous");
    /**
     * CheckInState follows CheckInContinuous here, which is also the order of the UserBen full
     * constructor's parameters.
     */
    public final static Property<UserBen> checkInStateProperty = new Property<>(instance, 9, 10, boolean.class, "CheckInState");
    public final static Property<UserBen> professionProperty = new Property<>(instance, 10, 11, String.class, "Profession");
    public final static Property<UserBen> hiIdProperty = new Property<>(instance, 11, 12, String.class, "HiId");
    public final static Property<UserBen> sexProperty = new Property<>(instance, 12, 13, String.class, "Sex");
    public final static Property<UserBen> phoneProperty = new Property<>(instance, 13, 14, String.class, "Phone");
    public final static Property<UserBen> pointsProperty = new Property<>(instance, 14, 15, int.class, "Points");
    public final static Property<UserBen> accumulativePointsProperty = new Property<>(instance, 15, 16, int.class, "AccumulativePoints");
    public final static Property<UserBen> nickNameProperty = new Property<>(instance, 16, 17, String.class, "NickName");
    public final static Property<UserBen> emailProperty = new Property<>(instance, 17, 18, String.class, "Email");
    public final static Property<UserBen> tokenProperty = new Property<>(instance, 18, 19, String.class, "Token");
    public final static Property<UserBen> bindPhoneProperty = new Property<>(instance, 19, 20, String.class, "BindPhone");
    public final static Property<UserBen> bindEmailProperty = new Property<>(instance, 20, 21, String.class, "BindEmail");
    public final static Property<UserBen> bindFbProperty = new Property<>(instance, 21, 22, String.class, "BindFB");
    public final static Property<UserBen> bindGpProperty = new Property<>(instance, 22, 23, String.class, "BindGP");
    public final static Property<UserBen> lastReportActiveProperty = new Property<>(instance, 23, 24, long.class, "LastReportActive");
    public final static Property<UserBen> lastUpdateTimeProperty = new Property<>(instance, 24, 25, long.class, "LastUpdateTime");
    public final static Property<UserBen> createTimeProperty = new Property<>(instance, 25, 26, long.class, "CreateTime");

    /**
     * All 26 properties in ordinal order, from id at 0 to createTime at 25.
     */
    public final static Property[] allProperties = {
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
     * The id property doubles as the primary key.
     */
    public final static Property<UserBen> primaryKeyProperty = idProperty;

    @Override
    public Class<UserBen> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return entityName;
    }

    @Override
    public int getEntityId() {
        // Fixed id of this entity within the ObjectBox model.
        return 4;
    }

    @Override
    public Property<UserBen>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public io.objectbox.internal.IdGetter<UserBen> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<UserBen> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // The database name is the entity name, UserBen.
        return getEntityName();
    }

    @Override
    public Property<UserBen> getIdProperty() {
        return primaryKeyProperty;
    }

    /**
     * Reads the id through UserBen.getId, the value UserBenCursor passes as the record key.
     */
    static final class IdGetter implements io.objectbox.internal.IdGetter<UserBen> {
        @Override
        public long getId(UserBen object) {
            return object.getId();
        }
    }
}
