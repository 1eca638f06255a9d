/*
 * Writes a UserBen into ObjectBox by reading its getters and passing property-id and value pairs
 * to the base cursor's collect calls in a fixed series. The first call opens the record, the
 * middle calls add further values, and the last call supplies the entity id and returns the stored
 * id, which is then written back into the entity. Property ids come statically from
 * UserBenEntityInfo, so its Property fields must be initialised before this class loads. The
 * nested factory lets UserBenEntityInfo hand ObjectBox a way to build this cursor.
 */
package com.jalvavo.music.models.beans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class UserBenCursor extends Cursor<UserBen> {
    /**
     * Shared getter from UserBenEntityInfo that reads the id through UserBen.getId.
     */
    private final static UserBenEntityInfo.IdGetter idGetter = UserBenEntityInfo.idGetter;


    /**
     * Each offset is the property id that UserBenEntityInfo assigned, used as the key for that
     * value; for example openIdOffset is 2 and createTimeOffset is 26.
     */
    private final static int openIdOffset = UserBenEntityInfo.openIdProperty.id;

    private final static int codeOffset = UserBenEntityInfo.codeProperty.id;
    private final static int pkgNameOffset = UserBenEntityInfo.pkgNameProperty.id;
    private final static int installCodeOffset = UserBenEntityInfo.installCodeProperty.id;
    private final static int avatarUrlOffset = UserBenEntityInfo.avatarUrlProperty.id;
    private final static int countryOffset = UserBenEntityInfo.countryProperty.id;
    private final static int ageOffset = UserBenEntityInfo.ageProperty.id;
    private final static int checkInContinuousOffset = UserBenEntityInfo.checkInContinuousProperty.id;
    private final static int checkInStateOffset = UserBenEntityInfo.checkInStateProperty.id;
    private final static int professionOffset = UserBenEntityInfo.professionProperty.id;
    private final static int hiIdOffset = UserBenEntityInfo.hiIdProperty.id;
    private final static int sexOffset = UserBenEntityInfo.sexProperty.id;
    private final static int phoneOffset = UserBenEntityInfo.phoneProperty.id;
    private final static int pointsOffset = UserBenEntityInfo.pointsProperty.id;
    private final static int accumulativePointsOffset = UserBenEntityInfo.accumulativePointsProperty.id;
    private final static int nickNameOffset = UserBenEntityInfo.nickNameProperty.id;
    private final static int emailOffset = UserBenEntityInfo.emailProperty.id;
    private final static int tokenOffset = UserBenEntityInfo.tokenProperty.id;
    private final static int bindPhoneOffset = UserBenEntityInfo.bindPhoneProperty.id;
    private final static int bindEmailOffset = UserBenEntityInfo.bindEmailProperty.id;
    private final static int bindFbOffset = UserBenEntityInfo.bindFbProperty.id;
    private final static int bindGpOffset = UserBenEntityInfo.bindGpProperty.id;
    private final static int lastReportActiveOffset = UserBenEntityInfo.lastReportActiveProperty.id;
    private final static int lastUpdateTimeOffset = UserBenEntityInfo.lastUpdateTimeProperty.id;
    private final static int createTimeOffset = UserBenEntityInfo.createTimeProperty.id;

    /**
     * Binds the cursor to UserBenEntityInfo.instance so the base class knows the entity and its
     * properties; CursorFactory calls this.
     */
    public UserBenCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserBenEntityInfo.instance, boxStore);
    }

    @Override
    protected long getId(UserBen entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(UserBen entity) {


        // For every string, a null value swaps its property id for 0, which marks the slot as
        // empty so nothing is written; a null OpenId gives 0, a non-null one gives 2.
        String OpenId = entity.getOpenId();
        int collect400000 = OpenId != null ? openIdOffset : 0;

        String Code = entity.getCode();
        int stringOffset = Code != null ? codeOffset : 0;
        String PkgName = entity.getPkgName();
        int collect3 = PkgName != null ? pkgNameOffset : 0;
        String InstallCode = entity.getInstallCode();
        int collect4 = InstallCode != null ? installCodeOffset : 0;

        // First call in the series, flag 1, carrying four strings; the key argument is 0 because
        // the entity id is passed only on the final call.
        collect400000(cursor, 0, 1, collect400000, OpenId, stringOffset, Code, collect3, PkgName, collect4, InstallCode);

        String AvatarUrl = entity.getAvatarUrl();
        int collect002 = AvatarUrl != null ? avatarUrlOffset : 0;
        String Country = entity.getCountry();
        int collect312 = Country != null ? countryOffset : 0;
        String Age = entity.getAge();
        int collect313 = Age != null ? ageOffset : 0;
        String Profession = entity.getProfession();
        int collect314 = Profession != null ? professionOffset : 0;

        // Middle batch with flag 0, adding four more strings to the record opened above.
        collect400000(cursor, 0, 0, collect002, AvatarUrl, collect312, Country, collect313, Age, collect314, Profession);

        String HiId = entity.getHiId();
        int collect313311 = HiId != null ? hiIdOffset : 0;
        String Sex = entity.getSex();
        int collect313312 = Sex != null ? sexOffset : 0;
        String Phone = entity.getPhone();
        int collect313313 = Phone != null ? phoneOffset : 0;
        String NickName = entity.getNickName();
        int collect313314 = NickName != null ? nickNameOffset : 0;

        // Another flag-0 batch of four strings.
        collect400000(cursor, 0, 0, collect313311, HiId, collect313312, Sex, collect313313, Phone, collect313314, NickName);

        String Email = entity.getEmail();
        int fEmailOffset = Email != null ? emailOffset : 0;
        String Token = entity.getToken();
        int fTokenOffset = Token != null ? tokenOffset : 0;
        String BindPhone = entity.getBindPhone();
        int fBindPhoneOffset = BindPhone != null ? bindPhoneOffset : 0;
        String BindEmail = entity.getBindEmail();
        int fBindEmailOffset = BindEmail != null ? bindEmailOffset : 0;

        // Last batch made of strings only, still with flag 0.
        collect400000(cursor, 0, 0, fEmailOffset, Email, fTokenOffset, Token, fBindPhoneOffset, BindPhone, fBindEmailOffset, BindEmail);

        String BindFB = entity.getBindFB();
        int fBindFbOffset = BindFB != null ? bindFbOffset : 0;
        String BindGP = entity.getBindGP();
        int fBindGpOffset = BindGP != null ? bindGpOffset : 0;

        // Mixed flag-0 batch: two strings, two empty slots passed as id 0 with null, three long
        // timestamps, three ints for streak and points, and two unused trailing slots.
        collect313311(cursor, 0, 0, fBindFbOffset, BindFB, fBindGpOffset, BindGP, 0, null, 0, null,
                lastReportActiveOffset, entity.getLastReportActive(),
                lastUpdateTimeOffset, entity.getLastUpdateTime(),
                createTimeOffset, entity.getCreateTime(),checkInContinuousOffset, entity.getCheckInContinuous(),
                pointsOffset, entity.getPoints(),
                accumulativePointsOffset, entity.getAccumulativePoints(),
                0, 0, 0, 0);

        // Final call, flag 2, passes the entity id and CheckInState as 1 or 0, then returns the
        // stored id, which is a new one when the entity id was 0.
        long x3 = collect004000(cursor, entity.getId(), 2,
                checkInStateOffset, entity.isCheckInState() ? 1 : 0,
                0, 0, 0, 0, 0, 0);

        // Writing the id back makes the next save of the same object update this record instead of
        // adding another.
        entity.setId(x3);

        return x3;
    }

    /**
     * Referenced by UserBenEntityInfo.cursorFactory so ObjectBox can create this cursor for a
     * transaction.
     */
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<UserBen> {
        @Override
        public Cursor<UserBen> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserBenCursor(tx, cursor, boxStore);
        }
    }
}
