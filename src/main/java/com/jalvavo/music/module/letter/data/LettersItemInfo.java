package com.jalvavo.music.module.letter.data;

import io.objectbox.h;

/**
 * Metadata for LettersItem: the entity class, its name, eleven properties in order, the id getter
 * and the cursor factory.
 */
public final class LettersItemInfo implements io.objectbox.c_2<LettersItem> {

    public static final Class<LettersItem> entityClass = LettersItem.class;

    public static final io.objectbox.a.b_2<LettersItem> cursorFactory = new LettersItemCursor.LettersItemCursorFactory();

    static final LettersItemIdGetter idGetter = new LettersItemIdGetter();

    /**
     * The first two arguments of each property run 0..10 and 1..11, and they match its position in
     * allProperties. Keep them in step when adding a property.
     */
    public final static h idProperty
            = new h(0, 1, long.class, "id", true, "id");

    public final static h titleProperty
            = new h(1, 2, String.class, "Title");

    public final static h descProperty
            = new h(2, 3, String.class, "Desc");

    public final static h hiIdProperty
            = new h(3, 4, String.class, "HiId");

    public final static h linkUrlProperty
            = new h(4, 5, String.class, "LinkUrl");

    public final static h exchangeIdProperty
            = new h(5, 6, String.class, "ExchangeId");

    public final static h iconUrlProperty
            = new h(6, 7, String.class, "IconUrl");

    public final static h readFlagProperty
            = new h(7, 8, boolean.class, "ReadFlag");

    public final static h typeProperty
            = new h(8, 9, String.class, "Type");

    public final static h lettersIdProperty
            = new h(9, 10, String.class, "LettersId");

    public final static h timeProperty
            = new h(10, 11, long.class, "Time");

    /**
     * d() returns this array, so its order must follow each property's first argument.
     */
    public final static h[] allProperties = {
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

    public final static h primaryKeyProperty = idProperty;

    @Override
    public Class<LettersItem> b() {
        return entityClass;
    }

    @Override
    public String c() {
        return "LettersItem";
    }

    @Override
    public h[] d() {
        return allProperties;
    }

    @Override
    public io.objectbox.a.c_2<LettersItem> e() {
        return idGetter;
    }

    @Override
    public io.objectbox.a.b_2<LettersItem> f() {
        return cursorFactory;
    }

    public final static LettersItemInfo INSTANCE = new LettersItemInfo();

    static final class LettersItemIdGetter implements io.objectbox.a.c_2<LettersItem> {
        @Override
        public long a(LettersItem object) {
            return object.getId();
        }
    }

    @Override
    public int a() {
        return 5;
    }
}
