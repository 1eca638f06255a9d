/*
 * Writes LettersItem entities into an ObjectBox store through the native cursor. Each field's
 * offset is the property id that LettersItemInfo declares, read once into static fields. put sends
 * the nullable strings in two batches, then sends the scalars together with the entity's id in a
 * final call that returns the stored id. The nested factory is what LettersItemInfo hands out so
 * the store can open this cursor inside a transaction.
 */
package com.jalvavo.music.module.letter.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for "LettersItem".
 */
public final class LettersItemCursor extends Cursor<LettersItem> {
    private static final LettersItemInfo.LettersItemIdGetter idGetterRef = LettersItemInfo.idGetter;

    /**
     * Each offset is the second Property argument in LettersItemInfo (title 2 through time 11), so
     * changing an id there changes where put writes that field.
     */
    private final static int titleOffset = LettersItemInfo.titleProperty.id;
    private final static int descOffset = LettersItemInfo.descProperty.id;
    private final static int hiIdOffset = LettersItemInfo.hiIdProperty.id;
    private final static int linkUrlOffset = LettersItemInfo.linkUrlProperty.id;
    private final static int exchangeIdOffset = LettersItemInfo.exchangeIdProperty.id;
    private final static int iconUrlOffset = LettersItemInfo.iconUrlProperty.id;
    private final static int readFlagOffset = LettersItemInfo.readFlagProperty.id;
    private final static int typeOffset = LettersItemInfo.typeProperty.id;
    private final static int lettersIdOffset = LettersItemInfo.lettersIdProperty.id;
    private final static int timeOffset = LettersItemInfo.timeProperty.id;

    public LettersItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LettersItemInfo.INSTANCE, boxStore);
    }

    @Override
    protected long getId(LettersItem entity) {
        return idGetterRef.getId(entity);
    }

    @Override
    public final long put(LettersItem entity) {
        String title = entity.getTitle();
        // A null string is paired with offset 0 instead of its property id, so the collect call
        // gets no target property for it; the same pattern repeats for every string field below.
        int titleOffset = title != null ? LettersItemCursor.titleOffset : 0;
        String desc = entity.getDesc();
        int descOffset = desc != null ? LettersItemCursor.descOffset : 0;
        String hiId = entity.getHiId();
        int hiIdOffset = hiId != null ? LettersItemCursor.hiIdOffset : 0;
        String linkUrl = entity.getLinkUrl();
        int linkUrlOffset = linkUrl != null ? LettersItemCursor.linkUrlOffset : 0;

        // The three collect calls must stay in this order: this first batch passes id 0 and flag
        // 1, and the entity's id only appears in the last call, flagged 2.
        collect400000(cursor, 0, 1, titleOffset, title, descOffset, desc, hiIdOffset, hiId, linkUrlOffset, linkUrl);

        String exchangeId = entity.getExchangeId();
        int exchangeIdOffset = exchangeId != null ? LettersItemCursor.exchangeIdOffset : 0;
        String iconUrl = entity.getIconUrl();
        int iconUrlOffset = iconUrl != null ? LettersItemCursor.iconUrlOffset : 0;
        String type = entity.getType();
        int typeOffset = type != null ? LettersItemCursor.typeOffset : 0;
        String lettersId = entity.getLettersId();
        int lettersIdOffset = lettersId != null ? LettersItemCursor.lettersIdOffset : 0;

        // Second string batch: four more fields, with flag 0 because it sits between the opening
        // and closing calls.
        collect400000(cursor, 0, 0, exchangeIdOffset, exchangeId, iconUrlOffset, iconUrl, typeOffset, type, lettersIdOffset, lettersId);

        // The last call carries time as a long and readFlag as 1 or 0, zeroes its unused pairs,
        // and returns the id the store used; for example, a new entity whose getId() is 0 comes
        // back with the id assigned to it.
        long id = collect004000(cursor, entity.getId(), 2, LettersItemCursor.timeOffset, entity.getTime(), LettersItemCursor.readFlagOffset, entity.getReadFlag() ? 1 : 0, 0, 0, 0, 0);
        // Writing the id back lets a later put of the same object address the record that was just
        // stored.
        entity.setId(id);
        return id;
    }

    /**
     * Handed out by LettersItemInfo.cursorFactory; every cursor it creates is bound to the given
     * transaction and native handle.
     */
    static final class LettersItemCursorFactory implements io.objectbox.internal.CursorFactory<LettersItem> {
        @Override
        public Cursor<LettersItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LettersItemCursor(tx, cursor, boxStore);
        }
    }
}
