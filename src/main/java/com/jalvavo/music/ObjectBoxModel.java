/*
 * Describes the ObjectBox database schema in code and pairs it with the generated `EntityInfo`
 * classes. `buildModelBytes` puts together a model of five entities into the byte form that
 * `BoxStoreBuilder` takes. For each entity it declares properties, type codes, flags and secondary
 * indexes. `createBoxStore` passes those bytes to a new builder and registers the matching
 * `EntityInfo` for each entity. Every entity, property and index has a small sequential id and a
 * fixed 64-bit uid. The model-wide and per-entity "last" markers must name the highest id in use
 * together with its uid.
 */
package com.jalvavo.music;

import com.jalvavo.music.db.UserConfigEntityInfo;
import com.jalvavo.music.models.beans.UserBenEntityInfo;
import com.jalvavo.music.module.letter.data.LettersItemInfo;
import com.jalvavo.music.module.user.pojo.TaskEntityInfo;
import com.jalvavo.music.module.user.pojo.TaskRecordEntityInfo;

/**
 * The ObjectBox model and its EntityInfo list must describe the same five entities. Every id/uid
 * pair must stay stable once data is stored, because stored entities and properties are matched by
 * them. ID properties carry ID (1), and ID_SELF_ASSIGNABLE (128) where set, but never NOT_NULL
 * (4): the ObjectBox 2.9.1 native library refuses a model whose ID property has it.
 */
public class ObjectBoxModel {

    /**
     * Returns the builder without building it, so no store is opened until the caller finishes and
     * builds it.
     */
    public static io.objectbox.BoxStoreBuilder createBoxStore() {
        // The model bytes go into the constructor. The `EntityInfo` registrations follow in the
        // same order as the model's entity ids 1 to 5.
        io.objectbox.BoxStoreBuilder mBoxStoreBuilder = new io.objectbox.BoxStoreBuilder(ObjectBoxModel.buildModelBytes());
        mBoxStoreBuilder.entity(UserConfigEntityInfo.INSTANCE);
        mBoxStoreBuilder.entity(TaskEntityInfo.instance);
        mBoxStoreBuilder.entity(TaskRecordEntityInfo.instance);
        mBoxStoreBuilder.entity(UserBenEntityInfo.instance);
        mBoxStoreBuilder.entity(LettersItemInfo.INSTANCE);
        return mBoxStoreBuilder;
    }

    /**
     * Adding a property means giving it the entity's next property id and a new uid, then raising
     * that entity's `lastPropertyId` to match. A new index would take index id 9 and move
     * `lastIndexId`, and a new entity would take id 6 and move `lastEntityId`.
     */
    private static byte[] buildModelBytes() {
        io.objectbox.ModelBuilder modelBuilder = new io.objectbox.ModelBuilder();

        // Matches the LettersItem entity below, which has id 5 and the same uid, the highest
        // entity id in the model.
        modelBuilder.lastEntityId(5, 272755412169102828L);
        // Matches the index on LettersItem's LettersId property. Index ids 1 to 8 are spread over
        // the five entities and each is used once.
        modelBuilder.lastIndexId(8, 8363413136784458789L);

        // No entity here declares a relation, so both the relation id and the uid are zero.
        modelBuilder.lastRelationId(0, 0);
        // UserConfig
        {
            // UserConfig declares HiId last, although its property id is 4. Property ids are not
            // tied to the order of declaration. Ids 1 to 13 are each used once, and HiId holds
            // index id 1.
            io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserConfig");
            // 13 and its uid are those of `lastAddPointShowTime`, the highest property id in this
            // entity.
            entityBuilder.id(1, 4312971478188220514L).lastPropertyId(13, 5090642538475150806L);
            entityBuilder.flags(1);

            // ID
            entityBuilder.property("id", 6).id(1, 7482976712296614418L).flags(129);

            // listenMusicCount
            entityBuilder.property("listenMusicCount", 5).id(2, 8570791677254205598L).flags(4);

            // lastListenTime
            entityBuilder.property("lastListenTime", 6).id(3, 6467237741776282827L).flags(4);

            // lastInviteBadgeTime
            entityBuilder.property("lastInviteBadgeTime", 6).id(5, 3434174735554395489L).flags(4);

            // lastCheckInDialogTime
            entityBuilder.property("lastCheckInDialogTime", 6).id(6, 7520247546881662393L).flags(4);

            // lastWarmFriend0DialogTime
            entityBuilder.property("lastWarmFriend0DialogTime", 6).id(7, 3945488620168273165L).flags(4);

            // lastWarmFriend1DialogTime
            entityBuilder.property("lastWarmFriend1DialogTime", 6).id(8, 6687849707762827021L).flags(4);

            // lastWarmWakeup3DialogTime
            entityBuilder.property("lastWarmWakeup3DialogTime", 6).id(9, 2512247214368719404L).flags(4);

            // lastWarmWakeup7DialogTime
            entityBuilder.property("lastWarmWakeup7DialogTime", 6).id(10, 6993175545817180263L).flags(4);

            // friendsTotal
            entityBuilder.property("friendsTotal", 5).id(11, 3203410095105403568L).flags(4);

            // todayAddPointShowCount
            entityBuilder.property("todayAddPointShowCount", 5).id(12, 8102498953060803311L).flags(4);

            // lastAddPointShowTime
            entityBuilder.property("lastAddPointShowTime", 6).id(13, 5090642538475150806L).flags(4);

            // HiId
            entityBuilder.property("HiId", 9).id(4, 4298218238627639865L).flags(8).indexId(1, 9083114378576956329L);

            // Each entity block is closed here before the next modelBuilder.entity(...) opens another.
            entityBuilder.entityDone();
        }
        // Task
        {
            io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Task");
            // 14 and its uid belong to Title. The id property here is named Index and carries
            // flags 129, which is ID (1) plus ID_SELF_ASSIGNABLE (128). Type is the only indexed
            // property, with index id 2, and several string properties set no flags at all.
            entityBuilder.id(2, 6391623945609415717L).lastPropertyId(14, 8325472531637792453L);
            entityBuilder.flags(1);

            // ID
            entityBuilder.property("Index", 6).id(1, 5623390654923345789L).flags(129);

            // ClientShow
            entityBuilder.property("ClientShow", 1).id(2, 3125695659246653425L).flags(4);

            // ClientEnable
            entityBuilder.property("ClientEnable", 1).id(3, 2783259477519055422L).flags(4);

            // Point
            entityBuilder.property("Point", 5).id(4, 6100840907131278601L).flags(4);

            // Type
            entityBuilder.property("Type", 9).id(5, 4926942400177469475L).flags(8).indexId(2, 8430239876172351794L);

            // UpperLimit
            entityBuilder.property("UpperLimit", 9).id(6, 3131605552201223375L);

            // PointStep
            entityBuilder.property("PointStep", 9).id(7, 2194214284248429457L);

            // PointRelation
            entityBuilder.property("PointRelation", 9).id(8, 4088656674773316041L);

            // ActEnable
            entityBuilder.property("ActEnable", 1).id(9, 6913280627070294183L).flags(2);

            // ActTitle
            entityBuilder.property("ActTitle", 9).id(10, 6768603435116408460L);

            // ActPoint
            entityBuilder.property("ActPoint", 5).id(11, 1075094002587964331L).flags(4);

            // ActLowerLimitVersion
            entityBuilder.property("ActLowerLimitVersion", 5).id(12, 5026613907456518720L).flags(4);

            // ActUpperLimitTime
            entityBuilder.property("ActUpperLimitTime", 6).id(13, 6621523919212361963L).flags(4);

            // Title
            entityBuilder.property("Title", 9).id(14, 8325472531637792453L);

            entityBuilder.entityDone();
        }
        // TaskRecord
        {
            io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TaskRecord");
            // Unlike UserConfig, Task and UserBen, TaskRecord and LettersItem make no entity-level
            // `flags` call. Here the id property carries only flag 1, with no self-assign bit.
            // `lastPropertyId` 5 is `executeTimeStamp`, and `hiID` and `taskName` hold index ids 3
            // and 4.
            entityBuilder.id(3, 5651425098643453868L).lastPropertyId(5, 6999246555658045664L);

            // id
            entityBuilder.property("id", 6).id(1, 275231638990222740L).flags(1);

            // hiID
            entityBuilder.property("hiID", 9).id(2, 3679599112547997959L).flags(8).indexId(3, 2711010780130102986L);

            // taskName
            entityBuilder.property("taskName", 9).id(3, 949401880192042957L).flags(8).indexId(4, 3850890566616939804L);

            // limit
            entityBuilder.property("limit", 1).id(4, 1491129204804315609L).flags(4);

            // executeTimeStamp
            entityBuilder.property("executeTimeStamp", 6).id(5, 6999246555658045664L).flags(4);

            entityBuilder.entityDone();
        }
        // UserBen
        {
            io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserBen");
            // UserBen has 26 properties with ids 1 to 26, and 26 with its uid is CreateTime. Its
            // only index is on HiId, with index id 5.
            entityBuilder.id(4, 8937275834142595738L).lastPropertyId(26, 7531819571307167752L);
            entityBuilder.flags(1);

            // ID
            entityBuilder.property("id", 6).id(1, 3156441414473970218L).flags(129);

            // OpenId
            entityBuilder.property("OpenId", 9).id(2, 8931453120787849451L);

            // Code
            entityBuilder.property("Code", 9).id(3, 7522789567378428183L);

            // PkgName
            entityBuilder.property("PkgName", 9).id(4, 4762022979400881475L);

            // InstallCode
            entityBuilder.property("InstallCode", 9).id(5, 1092973810737465256L);

            // AvatarUrl
            entityBuilder.property("AvatarUrl", 9).id(6, 5857653475651423145L);

            // Country
            entityBuilder.property("Country", 9).id(7, 4912722650644422130L);

            // Age
            entityBuilder.property("Age", 9).id(8, 4707062297476305456L);

            // CheckInContinuous
            entityBuilder.property("CheckInContinuous", 5).id(9, 3081053574047175699L).flags(4);

            // CheckInState
            entityBuilder.property("CheckInState", 1).id(10, 1667496753288112855L).flags(4);

            // Profession
            entityBuilder.property("Profession", 9).id(11, 6544324157554166863L);

            // HiId
            entityBuilder.property("HiId", 9).id(12, 2256467464000536906L).flags(8).indexId(5, 607834647415255848L);

            // Sex
            entityBuilder.property("Sex", 9).id(13, 7827415464214195451L);

            // Phone
            entityBuilder.property("Phone", 9).id(14, 8105221888788126491L);

            // Points
            entityBuilder.property("Points", 5).id(15, 5188500182676929905L).flags(4);

            // AccumulativePoints
            entityBuilder.property("AccumulativePoints", 5).id(16, 3170892566907485206L).flags(4);

            // NickName
            entityBuilder.property("NickName", 9).id(17, 609224863964296139L);

            // Email
            entityBuilder.property("Email", 9).id(18, 8167920243067489580L);

            // Token
            entityBuilder.property("Token", 9).id(19, 5504029322640400191L);

            // BindPhone
            entityBuilder.property("BindPhone", 9).id(20, 4169206364384271681L);

            // BindEmail
            entityBuilder.property("BindEmail", 9).id(21, 7733205795399770302L);

            // BindFB
            entityBuilder.property("BindFB", 9).id(22, 1345899286676961403L);

            // BindGP
            entityBuilder.property("BindGP", 9).id(23, 8550021198048908268L);

            // LastReportActive
            entityBuilder.property("LastReportActive", 6).id(24, 5390054383332683972L).flags(4);

            // LastUpdateTime
            entityBuilder.property("LastUpdateTime", 6).id(25, 7643581548924771870L).flags(4);

            // CreateTime
            entityBuilder.property("CreateTime", 6).id(26, 7531819571307167752L).flags(4);

            entityBuilder.entityDone();
        }
        // LettersItem
        {
            io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LettersItem");
            // LettersItem holds three indexes, ids 6 to 8. ReadFlag's flags of 12 are the 8 that
            // every indexed property here carries plus NOT_NULL (4). `lastPropertyId` 11 is Time.
            entityBuilder.id(5, 272755412169102828L).lastPropertyId(11, 2841777106239827145L);

            // id
            entityBuilder.property("id", 6).id(1, 2277561046133458927L).flags(1);

            // Title
            entityBuilder.property("Title", 9).id(2, 3965644171525448787L);

            // Desc
            entityBuilder.property("Desc", 9).id(3, 3922407773900105640L);

            // HiId
            entityBuilder.property("HiId", 9).id(4, 5496181133762859845L).flags(8).indexId(6, 4286014773590791650L);

            // LinkUrl
            entityBuilder.property("LinkUrl", 9).id(5, 2819878600991429962L);

            // ExchangeId
            entityBuilder.property("ExchangeId", 9).id(6, 3036670680497274535L);

            // IconUrl
            entityBuilder.property("IconUrl", 9).id(7, 3682959686503418740L);

            // ReadFlag
            entityBuilder.property("ReadFlag", 1).id(8, 6160317410095697204L).flags(12).indexId(7, 5374709414751402083L);

            // Type
            entityBuilder.property("Type", 9).id(9, 5191676238667253900L);

            // LettersId
            entityBuilder.property("LettersId", 9).id(10, 731617038155583799L).flags(8).indexId(8, 8363413136784458789L);

            // Time
            entityBuilder.property("Time", 6).id(11, 2841777106239827145L).flags(4);

            entityBuilder.entityDone();
        }

        // Called only after every entity block has been closed with `entityDone`, so the bytes
        // hold all five entities.
        return modelBuilder.build();
    }

}
