/*
 * Describes the LettersItem entity to ObjectBox: its class, its name (also used as the database
 * name), its eleven properties, and how to read its id. It also provides the cursor factory and
 * entity id that the store needs. LettersItemCursor reads the property ids declared here as its
 * write offsets, so both files must change together.
 */
package com.jalvavo.music.module.letter.data;

import io.objectbox.Property;

public final class LettersItemInfo implements io.objectbox.EntityInfo<LettersItem> {

    public static final Class<LettersItem> entityClass = LettersItem.class;

    public static final io.objectbox.internal.CursorFactory<LettersItem> cursorFactory = new LettersItemCursor.LettersItemCursorFactory();

    static final LettersItemIdGetter idGetter = new LettersItemIdGetter();

    /**
     * INSTANCE must stay above the Property fields, because each one passes it as its owner and
     * static fields initialize in textual order; below them they would receive null.
     */
    public final static LettersItemInfo INSTANCE = new LettersItemInfo();

    /**
     * Arguments are position, property id (the cursor's offset), type and name; the trailing true
     * marks this as the id property stored under "id".
     */
    public final static Property<LettersItem> idProperty
            = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<LettersItem> titleProperty
            = new Property<>(INSTANCE, 1, 2, String.class, "Title");

    public final static Property<LettersItem> descProperty
            = new Property<>(INSTANCE, 2, 3, String.class, "Desc");

    public final static Property<LettersItem> hiIdProperty
            = new Property<>(INSTANCE, 3, 4, String.class, "HiId");

    public final static Property<LettersItem> linkUrlProperty
            = new Property<>(INSTANCE, 4, 5, String.class, "LinkUrl");

    public final static Property<LettersItem> exchangeIdProperty
            = new Property<>(INSTANCE, 5, 6, String.class, "ExchangeId");

    public final static Property<LettersItem> iconUrlProperty
            = new Property<>(INSTANCE, 6, 7, String.class, "IconUrl");

    /**
     * The only boolean property; the cursor stores it as 1 or 0 among the scalar values.
     */
    public final static Property<LettersItem> readFlagProperty
            = new Property<>(INSTANCE, 7, 8, boolean.class, "ReadFlag");

    public final static Property<LettersItem> typeProperty
            = new Property<>(INSTANCE, 8, 9, String.class, "Type");

    public final static Property<LettersItem> lettersIdProperty
            = new Property<>(INSTANCE, 9, 10, String.class, "LettersId");

    /**
     * Stored as a long in the cursor's final collect call, alongside the entity id.
     */
    public final static Property<LettersItem> timeProperty
            = new Property<>(INSTANCE, 10, 11, long.class, "Time");

    /**
     * getAllProperties() returns this array, so its order must follow each property's first argument.
     */
    public final static Property[] allProperties = {
            idProperty,
            titleProperty,
            descProperty,
            hiIdProperty,
            linkUrlProperty,
            exchangeIdProperty,
            iconUrlProperty,
            readFlagProperty,
            typeProperty,
            lettersIdProperty,
            timeProperty
    };

    /**
     * The id property doubles as the primary key that getIdProperty reports.
     */
    public final static Property<LettersItem> primaryKeyProperty = idProperty;

    @Override
    public Class<LettersItem> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getEntityName() {
        return "LettersItem";
    }

    @Override
    public Property<LettersItem>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public io.objectbox.internal.IdGetter<LettersItem> getIdGetter() {
        return idGetter;
    }

    @Override
    public io.objectbox.internal.CursorFactory<LettersItem> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // The database name is simply the entity name, so renaming the entity renames its stored
        // table as well.
        return getEntityName();
    }

    @Override
    public Property<LettersItem> getIdProperty() {
        return primaryKeyProperty;
    }

    /**
     * Used both by getIdGetter and by the cursor's getId, so both read the id through the entity's
     * getter.
     */
    static final class LettersItemIdGetter implements io.objectbox.internal.IdGetter<LettersItem> {
        @Override
        public long getId(LettersItem object) {
            return object.getId();
        }
    }

    @Override
    public int getEntityId() {
        return 5;
    }
}
