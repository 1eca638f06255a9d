package com.jalvavo.music;

import com.jalvavo.music.db.UserConfigEntityInfo;
import com.jalvavo.music.models.beans.UserBenEntityInfo;
import com.jalvavo.music.module.letter.data.LettersItemInfo;
import com.jalvavo.music.module.user.pojo.TaskEntityInfo;
import com.jalvavo.music.module.user.pojo.TaskRecordEntityInfo;

/**
 * The ObjectBox model and its EntityInfo list must describe the same five entities. Every id/uid
 * pair must stay stable once data is stored, because stored entities and properties are matched by
 * them.
 */
public class ObjectBoxModel {

    /**
     * Registers one EntityInfo for each entity declared in buildModelBytes. A new entity has to be
     * added in both places.
     */
    public static io.objectbox.BoxStoreBuilder createBoxStore() {
        io.objectbox.BoxStoreBuilder mBoxStoreBuilder = new io.objectbox.BoxStoreBuilder(ObjectBoxModel.buildModelBytes());
        mBoxStoreBuilder.a(UserConfigEntityInfo.INSTANCE);
        mBoxStoreBuilder.a(TaskEntityInfo.INSTANCE);
        mBoxStoreBuilder.a(TaskRecordEntityInfo.INSTANCE);
        mBoxStoreBuilder.a(UserBenEntityInfo.INSTANCE);
        mBoxStoreBuilder.a(LettersItemInfo.INSTANCE);
        return mBoxStoreBuilder;
    }

    private static byte[] buildModelBytes() {
        io.objectbox.ModelBuilder modelBuilder = new io.objectbox.ModelBuilder();

        // Holds the highest entity id with its uid. Id 5 is LettersItem, whose own header repeats
        // this exact pair. A new entity would take id 6 and change this line and its own header
        // together.
        modelBuilder.a(5, 272755412169102828L);
        // Holds the highest index id and uid across all entities. Id 8 is the index on LettersId.
        // Index ids run from 1 (UserConfig HiId) to 8 with no gaps, so the next index gets 9.
        modelBuilder.b(8, 8363413136784458789L);

        modelBuilder.c(0, 0);
        // UserConfig
        {
            io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("UserConfig");
            // Entity id 1, followed by its last property pair, which repeats lastAddPointShowTime
            // (13). Property ids need not follow the order they are listed in: HiId keeps id 4
            // even though it is listed last.
            entityBuilder.a(1, 4312971478188220514L).b(13, 5090642538475150806L);
            entityBuilder.a(1);

            // ID
            entityBuilder.a("id", 6).a(1, 7482976712296614418L).a(133);

            // listenMusicCount
            entityBuilder.a("listenMusicCount", 5).a(2, 8570791677254205598L).a(4);

            // lastListenTime
            entityBuilder.a("lastListenTime", 6).a(3, 6467237741776282827L).a(4);

            // lastInviteBadgeTime
            entityBuilder.a("lastInviteBadgeTime", 6).a(5, 3434174735554395489L).a(4);

            // lastCheckInDialogTime
            entityBuilder.a("lastCheckInDialogTime", 6).a(6, 7520247546881662393L).a(4);

            // lastWarmFriend0DialogTime
            entityBuilder.a("lastWarmFriend0DialogTime", 6).a(7, 3945488620168273165L).a(4);

            // lastWarmFriend1DialogTime
            entityBuilder.a("lastWarmFriend1DialogTime", 6).a(8, 6687849707762827021L).a(4);

            // lastWarmWakeup3DialogTime
            entityBuilder.a("lastWarmWakeup3DialogTime", 6).a(9, 2512247214368719404L).a(4);

            // lastWarmWakeup7DialogTime
            entityBuilder.a("lastWarmWakeup7DialogTime", 6).a(10, 6993175545817180263L).a(4);

            // friendsTotal
            entityBuilder.a("friendsTotal", 5).a(11, 3203410095105403568L).a(4);

            // todayAddPointShowCount
            entityBuilder.a("todayAddPointShowCount", 5).a(12, 8102498953060803311L).a(4);

            // lastAddPointShowTime
            entityBuilder.a("lastAddPointShowTime", 6).a(13, 5090642538475150806L).a(4);

            // HiId
            entityBuilder.a("HiId", 9).a(4, 4298218238627639865L).a(8).b(1, 9083114378576956329L);

            // Each entity block is closed here before the next modelBuilder.a(...) opens another.
            entityBuilder.b();
        }
        // Task
        {
            io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("Task");
            // The last property pair repeats Title, which at id 14 is the highest property id in
            // this entity.
            entityBuilder.a(2, 6391623945609415717L).b(14, 8325472531637792453L);
            entityBuilder.a(1);

            // ID
            entityBuilder.a("Index", 6).a(1, 5623390654923345789L).a(133);

            // ClientShow
            entityBuilder.a("ClientShow", 1).a(2, 3125695659246653425L).a(4);

            // ClientEnable
            entityBuilder.a("ClientEnable", 1).a(3, 2783259477519055422L).a(4);

            // Point
            entityBuilder.a("Point", 5).a(4, 6100840907131278601L).a(4);

            // Type
            entityBuilder.a("Type", 9).a(5, 4926942400177469475L).a(8).b(2, 8430239876172351794L);

            // UpperLimit
            entityBuilder.a("UpperLimit", 9).a(6, 3131605552201223375L);

            // PointStep
            entityBuilder.a("PointStep", 9).a(7, 2194214284248429457L);

            // PointRelation
            entityBuilder.a("PointRelation", 9).a(8, 4088656674773316041L);

            // ActEnable
            entityBuilder.a("ActEnable", 1).a(9, 6913280627070294183L).a(2);

            // ActTitle
            entityBuilder.a("ActTitle", 9).a(10, 6768603435116408460L);

            // ActPoint
            entityBuilder.a("ActPoint", 5).a(11, 1075094002587964331L).a(4);

            // ActLowerLimitVersion
            entityBuilder.a("ActLowerLimitVersion", 5).a(12, 5026613907456518720L).a(4);

            // ActUpperLimitTime
            entityBuilder.a("ActUpperLimitTime", 6).a(13, 6621523919212361963L).a(4);

            // Title
            entityBuilder.a("Title", 9).a(14, 8325472531637792453L);

            entityBuilder.b();
        }
        // TaskRecord
        {
            io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("TaskRecord");
            // The last property pair repeats executeTimeStamp, property id 5.
            entityBuilder.a(3, 5651425098643453868L).b(5, 6999246555658045664L);

            // id
            entityBuilder.a("id", 6).a(1, 275231638990222740L).a(5);

            // hiID
            entityBuilder.a("hiID", 9).a(2, 3679599112547997959L).a(8).b(3, 2711010780130102986L);

            // taskName
            entityBuilder.a("taskName", 9).a(3, 949401880192042957L).a(8).b(4, 3850890566616939804L);

            // limit
            entityBuilder.a("limit", 1).a(4, 1491129204804315609L).a(4);

            // executeTimeStamp
            entityBuilder.a("executeTimeStamp", 6).a(5, 6999246555658045664L).a(4);

            entityBuilder.b();
        }
        // UserBen
        {
            io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("UserBen");
            // UserBen has 26 properties with ids 1 to 26 in the order they are listed. The last
            // pair repeats CreateTime.
            entityBuilder.a(4, 8937275834142595738L).b(26, 7531819571307167752L);
            entityBuilder.a(1);

            // ID
            entityBuilder.a("id", 6).a(1, 3156441414473970218L).a(133);

            // OpenId
            entityBuilder.a("OpenId", 9).a(2, 8931453120787849451L);

            // Code
            entityBuilder.a("Code", 9).a(3, 7522789567378428183L);

            // PkgName
            entityBuilder.a("PkgName", 9).a(4, 4762022979400881475L);

            // InstallCode
            entityBuilder.a("InstallCode", 9).a(5, 1092973810737465256L);

            // AvatarUrl
            entityBuilder.a("AvatarUrl", 9).a(6, 5857653475651423145L);

            // Country
            entityBuilder.a("Country", 9).a(7, 4912722650644422130L);

            // Age
            entityBuilder.a("Age", 9).a(8, 4707062297476305456L);

            // CheckInContinuous
            entityBuilder.a("CheckInContinuous", 5).a(9, 3081053574047175699L).a(4);

            // CheckInState
            entityBuilder.a("CheckInState", 1).a(10, 1667496753288112855L).a(4);

            // Profession
            entityBuilder.a("Profession", 9).a(11, 6544324157554166863L);

            // HiId
            entityBuilder.a("HiId", 9).a(12, 2256467464000536906L).a(8).b(5, 607834647415255848L);

            // Sex
            entityBuilder.a("Sex", 9).a(13, 7827415464214195451L);

            // Phone
            entityBuilder.a("Phone", 9).a(14, 8105221888788126491L);

            // Points
            entityBuilder.a("Points", 5).a(15, 5188500182676929905L).a(4);

            // AccumulativePoints
            entityBuilder.a("AccumulativePoints", 5).a(16, 3170892566907485206L).a(4);

            // NickName
            entityBuilder.a("NickName", 9).a(17, 609224863964296139L);

            // Email
            entityBuilder.a("Email", 9).a(18, 8167920243067489580L);

            // Token
            entityBuilder.a("Token", 9).a(19, 5504029322640400191L);

            // BindPhone
            entityBuilder.a("BindPhone", 9).a(20, 4169206364384271681L);

            // BindEmail
            entityBuilder.a("BindEmail", 9).a(21, 7733205795399770302L);

            // BindFB
            entityBuilder.a("BindFB", 9).a(22, 1345899286676961403L);

            // BindGP
            entityBuilder.a("BindGP", 9).a(23, 8550021198048908268L);

            // LastReportActive
            entityBuilder.a("LastReportActive", 6).a(24, 5390054383332683972L).a(4);

            // LastUpdateTime
            entityBuilder.a("LastUpdateTime", 6).a(25, 7643581548924771870L).a(4);

            // CreateTime
            entityBuilder.a("CreateTime", 6).a(26, 7531819571307167752L).a(4);

            entityBuilder.b();
        }
        // LettersItem
        {
            io.objectbox.ModelBuilder.EntityBuilder entityBuilder = modelBuilder.a("LettersItem");
            // This id and uid must equal the model-level pair set at the top of buildModelBytes.
            // Change both together.
            entityBuilder.a(5, 272755412169102828L).b(11, 2841777106239827145L);

            // id
            entityBuilder.a("id", 6).a(1, 2277561046133458927L).a(5);

            // Title
            entityBuilder.a("Title", 9).a(2, 3965644171525448787L);

            // Desc
            entityBuilder.a("Desc", 9).a(3, 3922407773900105640L);

            // HiId
            entityBuilder.a("HiId", 9).a(4, 5496181133762859845L).a(8).b(6, 4286014773590791650L);

            // LinkUrl
            entityBuilder.a("LinkUrl", 9).a(5, 2819878600991429962L);

            // ExchangeId
            entityBuilder.a("ExchangeId", 9).a(6, 3036670680497274535L);

            // IconUrl
            entityBuilder.a("IconUrl", 9).a(7, 3682959686503418740L);

            // ReadFlag
            entityBuilder.a("ReadFlag", 1).a(8, 6160317410095697204L).a(12).b(7, 5374709414751402083L);

            // Type
            entityBuilder.a("Type", 9).a(9, 5191676238667253900L);

            // LettersId
            entityBuilder.a("LettersId", 9).a(10, 731617038155583799L).a(8).b(8, 8363413136784458789L);

            // Time
            entityBuilder.a("Time", 6).a(11, 2841777106239827145L).a(4);

            entityBuilder.b();
        }

        // Serialises the model. createBoxStore passes the bytes straight to the BoxStoreBuilder
        // constructor.
        return modelBuilder.a();
    }

}
